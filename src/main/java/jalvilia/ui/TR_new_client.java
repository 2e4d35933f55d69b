package jalvilia.ui;

/**
 * The reminder of the task: it repeats the text of TE_new_client.
 */
public class TR_new_client extends TE_new_client {
}
