/*
 * Lists the task types, each pairing a display name with the TaskHandler subclass that
 * TaskHandler.newHandler instantiates for tasks of that type. Tasks store the constant name from
 * toString, and getType maps a stored name back. A stored name that no longer matches a constant
 * therefore resolves to DEFAULT and is handled by GeneralTaskHandler.
 */
package sd.tasks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.tasks.handlers.DocumentReadyHandler;
import sd.tasks.handlers.GeneralTaskHandler;
import sd.tasks.handlers.LawyerPrepareDocumentHandler;
import sd.tasks.handlers.LawyerReviewQAHandler;
import sd.tasks.handlers.NewClientHandler;
import sd.tasks.handlers.NewProjectHandler;
import sd.tasks.handlers.NotifyLawyerHandler;
import sd.tasks.handlers.QuestionnaireHandler;
import sd.tasks.handlers.RequestDeclinedQuoteHandler;
import sd.tasks.handlers.ReviewQuoteHandler;

public enum Type {
	DEFAULT("General", GeneralTaskHandler.class),
	LAWYER_REVIEW_QA("Review Data and Release Documents", LawyerReviewQAHandler.class),
	NEW_CLIENT("New client", NewClientHandler.class),
	NEW_PROJECT("New project", NewProjectHandler.class),
	DOCUMENT_READY("Document ready", DocumentReadyHandler.class),
	REVIEW_QUOTE("Review quote", ReviewQuoteHandler.class),
	QUESTIONNAIRE("Questionnaire", QuestionnaireHandler.class),
	NOTIFY_LAWYER("Notify lawyer", NotifyLawyerHandler.class),
	LAWYER_PREPARE_DOCUMENT("Prepare Documents", LawyerPrepareDocumentHandler.class),
	REQUEST_DECLINED("Request Declined", RequestDeclinedQuoteHandler.class)
	;

	
	static Logger LOG = LoggerFactory.getLogger(Type.class);

	/**
	 * Any name that valueOf rejects, including null, is logged and mapped to DEFAULT, so this
	 * never returns null.
	 */
	public static Type getType(String name) {
		try {
			return Type.valueOf(name);
		} catch (Exception e) {
			LOG.warn("Unknown task type :"+name);
			return DEFAULT;
		}
	}
	/**
	 * Display name shown to users, separate from the constant name that is used for storage and
	 * lookup.
	 */
	private String name;
	private Class handlerClass;

	private Type(String name, Class c) {
		this.name = name;
		this.handlerClass = c;
	}

	public String getName() {
		return name;
	}

	public Class getHandlerClass() {
		return handlerClass;
	}

	
}
