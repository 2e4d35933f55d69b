/*
 * An element holding child elements in insertion order; on submit it passes the request, values
 * and errors map to each child in that order.
 */
package qa;

import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import sd.dd.Values;

public abstract class Row extends Element {

    protected LinkedList<Element> elements;

    public Row() {
        elements = new LinkedList<Element>();
    }

    public void addElement(final Element e) {
        elements.add(e);
    }

    @Override
    public void setValues(final HttpServletRequest h, final Values j, final Map<String, String> errors) {
        for (final Element i : elements) {
            i.setValues(h, j, errors);
        }
    }

}
