/*
 * Lists the lifecycle states of a project, each with a display name and a step from 1 to 5 that
 * groups states into stages. Static predicates say who may edit or re-enable a project in a given
 * state. Only REVIEWING is editable by the lawyer, and it is the only state the client cannot
 * edit.
 */
package jalvilia.util;

public enum ProjectStatus 
{
	NEW("New",1),
	CONSULT_FEE_PAID("Consult Fee Paid",1),
	DECLINED("Declined", 1),
	ACCEPTED("Accepted", 1),
	FULL_QUESTIONNAIRE("Finished Full Questionnaire", 2),
	SENT_QUOTE("Quote Sent", 2),
	QUOTE_DECLINED("Quote Declined", 2),
	QUOTE_ACCEPTED("Quote Accepted",3),
	REVIEWING("Reviewing",3),
	CREATED("Document Created",3),
	DOCUMENT_RELEASED("Document Release to client",4),
	DOCUMENT_ACCEPTED("Document Accepted by client",4),
	CLOSED("Closed",5);
	
	private String name;
	private int step;
	
	ProjectStatus(String p_name, int p_step)
	{
		name = p_name;
		step = p_step;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getStep(){
		return step;
	}
	
	public static boolean editable_by_client(ProjectStatus p_status) {
		return p_status != REVIEWING;
	}
	
	public static boolean editable_by_lawyer(ProjectStatus p_status) {
		return p_status == REVIEWING;
	}
	
	public static boolean can_enable_by_client(ProjectStatus p_status) {
		return p_status == QUOTE_DECLINED;
	}
	
	public static boolean can_enable_by_lawyer(ProjectStatus p_status) {
		return p_status == DECLINED || p_status == CLOSED;
	}
	
	/**
	 * Display order, which differs from declaration order: SENT_QUOTE comes before ACCEPTED and
	 * DECLINED, and QUOTE_ACCEPTED before QUOTE_DECLINED.
	 */
	public static ProjectStatus []STATUSES = new ProjectStatus [] {
		NEW,
		CONSULT_FEE_PAID,
		FULL_QUESTIONNAIRE,SENT_QUOTE,
		ACCEPTED, DECLINED,
		QUOTE_ACCEPTED, QUOTE_DECLINED,
		REVIEWING,
		CREATED,
		DOCUMENT_RELEASED,
		DOCUMENT_ACCEPTED,
		CLOSED
	};
}
