/*
 * An Element that groups child elements under one step model. It passes request values and script
 * generation to each child in insertion order, and renumbers the children from the parent's
 * sequence number.
 */
package qa;

import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;

import sd.dd.Values;
import sd.qa.SectionDataModel;

public abstract class BlockElement extends Element
{
  protected SectionDataModel step;
  protected int   level;

  protected LinkedList<Element> elements = new LinkedList<Element>();
  
  public BlockElement() 
  {
    super();
  }

  public void addElement(Element e) 
  {
    elements.add(e);
  }

	@Override
	public boolean setQuestionSequenceNumber(String parent_seq)
	{
		// An empty parent sequence leaves the children unchanged.
		if( Validator.empty(parent_seq) )
			return false;
		// get prev sequence
		int p = parent_seq.lastIndexOf(".");
		// The last dotted part must be an integer, otherwise parseInt throws. Example: parent
		// "2.3" gives seq "2.2", and parent "4" gives "3".
		int num = Integer.parseInt( p < 0 ? parent_seq : parent_seq.substring(p+1) ) - 1;
		String seq = p < 0 ? Integer.toString(num) : parent_seq.substring(0,p+1)+num;
		
		for( Element e : elements ) {
			String last_seq = e.getQuestionSequenceNumber();
			if( Validator.empty(last_seq) ) 
				continue;
			// Example: with seq "2.2", a child numbered "1" becomes "2.2.1". Children with no
			// number keep none.
			e.setQuestionSequenceNumber( seq + "." + last_seq );
		}
		// Returns false on every path, including after renumbering.
		return false;
	}

	protected boolean isDisplayInline() {
		// Requires step to be set, because its display option is read directly.
		return "inline".equals(step.getOption("display"));
	}
  
  @Override 
  public void setValues( HttpServletRequest req, Values dd, Map<String,String> errors ) 
  {
  	for( Element e : elements ) {
  		e.setValues(req, dd, errors);
  	}
  }

  public SectionDataModel getStep() {
    return step;
  }

	public LinkedList<Element> getElements() {
	  return elements;
  }
	
	public void getScript(String str, StringBuilder sb) {
		for( Element e : elements ) {
			e.getScript(str, sb);
		}
	}
	
	public void onChangeScript(StringBuilder sb) {
		for( Element e : elements ) {
			e.onChangeScript(sb);
		}
	}
	
	public void validateScript(StringBuilder sb) {
		for( Element e : elements ) {
			e.validateScript(sb);
		}
	}

}
