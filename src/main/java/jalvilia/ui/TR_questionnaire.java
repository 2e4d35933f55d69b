package jalvilia.ui;

/**
 * The reminder of the task: it repeats the text of TE_questionnaire.
 */
public class TR_questionnaire extends TE_questionnaire {
}
