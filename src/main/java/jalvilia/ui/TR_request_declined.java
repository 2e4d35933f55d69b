package jalvilia.ui;

/**
 * The reminder of the task: it repeats the text of TE_request_declined.
 */
public class TR_request_declined extends TE_request_declined {
}
