/*
 * Abstract EmailContent subtype that declares no members of its own.
 */
package qa.emails;

import mm.app.emails.EmailContent;

public abstract class ProjectSuccessEmail extends EmailContent 
{
}
