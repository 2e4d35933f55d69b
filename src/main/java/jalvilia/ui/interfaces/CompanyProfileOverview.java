package jalvilia.ui.interfaces;

import mm.ui.Customizable;

/**
 * Page: Company Profile Overview
 */
@SuppressWarnings({ "all" })
public interface CompanyProfileOverview extends Customizable {
}
