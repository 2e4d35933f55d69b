/*
 * Declares one method by which an implementing type supplies a title string.
 */
package mm.app.ui;

public interface TitleProvider {

   String getTitle();

}
