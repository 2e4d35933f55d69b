package jalterel.ui;

/**
* ACE Admin Template: tab navigation of the project page, as mm.app.ui.TabNav renders it
*/
public class InboxTab extends mm.app.ui.TabNav
{
}
