/*
 * A block whose setValues hands the same request, values map and errors map to each child element
 * in order, so every child records its own answer and errors.
 */
package qa;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import sd.dd.Values;

public abstract class ListElement extends BlockElement {
    protected String list;

    public ListElement() {
    }

    @Override
    public void setValues(final HttpServletRequest h,
            final Values j,
            final Map<String, String> errors) {
        for (final Element i : elements) {
            i.setValues(h, j, errors);
        }
    }

}
