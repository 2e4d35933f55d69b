/*
 * Static helper that returns a merchant's featured products by calling the static shopDAO with an
 * offset of 0.
 */
package mm.app.components;

import java.io.IOException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OM
{
static Logger LOG = LoggerFactory.getLogger(OM.class);
static ShopDAO shopDAO;
/**
* featured products of the given merchant
*/
public static Collection<Product> getFeaturedProduct(String merchant, int num) throws IOException
{
return shopDAO.getFeaturedProducts(merchant, num, 0);
}
}
