package jalvilia.ui;

/**
 * The reminder of the task: it repeats the text of TE_new_project.
 */
public class TR_new_project extends TE_new_project {
}
