/*
 * Pairs a city with a shop and an optional site string, as a bean with accessors, a pipe-separated
 * toString and a JSON export keyed by field name. CityShopDAO addresses these rows by the city and
 * shop pair.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class CityShop implements Serializable,GS {
  protected String city = null;
  protected String shop = null;
  /**
   * Starts as the empty string rather than null, and the two-argument constructor leaves it that
   * way; only the three-argument form or setSite can change it, null included.
   */
  protected String site = "";

  public CityShop() {
  }

  public CityShop(String city,String shop,String site) {
    init(city,shop,site);
  }

  public CityShop(String city,String shop) {
    init(city,shop);
  }

  protected void init(String city,String shop,String site) {
    this.city = city;
    this.shop = shop;
    this.site = site;
  }

  protected void init(String city,String shop) {
    this.city = city;
    this.shop = shop;
  }

  public String getCity() {
    return this.city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getShop() {
    return this.shop;
  }

  public void setShop(String shop) {
    this.shop = shop;
  }

  public String getSite() {
    return this.site;
  }

  public void setSite(String site) {
    this.site = site;
  }

  /**
   * For city c1, shop s1 and the default site this gives {city=c1|shop=s1|site=}.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("city").append('=').append(this.city).append('|');
    sb.append("shop").append('=').append(this.shop).append('|');
    sb.append("site").append('=').append(this.site).append('}');
    return sb.toString();
  }
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "city", this.city);
    Misc.toJS(o, fields, "shop", this.shop);
    Misc.toJS(o, fields, "site", this.site);
    return o;
  }
}
