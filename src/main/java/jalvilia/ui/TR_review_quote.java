package jalvilia.ui;

/**
 * The reminder of the task: it repeats the text of TE_review_quote.
 */
public class TR_review_quote extends TE_review_quote {
}
