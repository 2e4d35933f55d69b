/*
 * Holds one product record: text fields for naming, shop placement and classification, double
 * fields for quantity, price and physical size, and int and float counters for activity. toString
 * dumps every field as name=value pairs joined by '|'. toJSONObject hands every field, text,
 * number or timestamp, to Misc.toJS along with the caller's columns array. The attrs string holds
 * an embedded JSON object, which GET and SET access one key at a time through a transient cache
 * that is parsed on first use and written back to attrs on every SET.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * An item of a shop: one row of the Product table.
 */
public class Product implements Serializable, GS {

	protected String pid;
	protected String name;
	protected String type;
	protected String uid;
	protected String images;
	protected String title;
	protected String description;
	/**
	 * quantity and price are primitive doubles, so an unset product reads 0.0 rather than null and
	 * cannot be told apart from a real zero.
	 */
	protected double quantity;
	protected double price;
	protected String unit;
	protected String brand;
	protected String shop_id;
	protected String shop_section;
	protected String status;
	protected String creator;
	/**
	 * Only createdDate gets a default, the time of construction. lastAccessDate, lastUpdateDate
	 * and creation_date start null and print as "null" in toString.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;
	protected Timestamp creation_date;
	/**
	 * The view, favorite and list counters are ints starting at 0. n_sold is a float, so it can
	 * carry fractional amounts, and toString prints it with a decimal point, for example
	 * n_sold=3.0.
	 */
	protected int n_views;
	protected int n_favorites;
	protected int n_lists;
	protected float n_sold;
	protected String category;
	protected String tags;
	protected String mediums;
	protected String materials;
	protected String styles;
	protected String subjects;
	protected String occasion;
	protected String kwords;
	protected String recipient;
	/**
	 * The dimensions and weight are bare numbers; their units live in the separate length_unit and
	 * weight_unit strings, and the price's unit in price_unit, so callers that convert values must
	 * read both fields.
	 */
	protected double width;
	protected double height;
	protected double depth;
	protected double weight;
	protected String price_unit;
	protected String length_unit;
	protected String weight_unit;
	/**
	 * Kept as a string, not a boolean, so its meaning depends on the text stored there.
	 */
	protected String is_sold_out;
	protected String options;
	protected String attrs;

	public Product() {
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImages() {
		return this.images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getQuantity() {
		return this.quantity;
	}

	public double getPrice() {
		return this.price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getShop_id() {
		return this.shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getOptions() {
		return this.options;
	}

	@Override
	public String toString() {
		// Produces {pid=...|name=...|...|attrs=...} in declaration order with no '|' after the
		// last field. Doubles print in Java's default form, so a price of 12.5 shows as price=12.5
		// and an unset width as width=0.0; null strings and timestamps print as "null".
		StringBuffer buf = new StringBuffer("{");
		buf.append("pid").append('=').append(this.pid).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("images").append('=').append(this.images).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("quantity").append('=').append(this.quantity).append('|');
		buf.append("price").append('=').append(this.price).append('|');
		buf.append("unit").append('=').append(this.unit).append('|');
		buf.append("brand").append('=').append(this.brand).append('|');
		buf.append("shop_id").append('=').append(this.shop_id).append('|');
		buf.append("shop_section").append('=').append(this.shop_section).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("creator").append('=').append(this.creator).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buf.append("creation_date").append('=').append(this.creation_date).append('|');
		buf.append("n_views").append('=').append(this.n_views).append('|');
		buf.append("n_favorites").append('=').append(this.n_favorites).append('|');
		buf.append("n_lists").append('=').append(this.n_lists).append('|');
		buf.append("n_sold").append('=').append(this.n_sold).append('|');
		buf.append("category").append('=').append(this.category).append('|');
		buf.append("tags").append('=').append(this.tags).append('|');
		buf.append("mediums").append('=').append(this.mediums).append('|');
		buf.append("materials").append('=').append(this.materials).append('|');
		buf.append("styles").append('=').append(this.styles).append('|');
		buf.append("subjects").append('=').append(this.subjects).append('|');
		buf.append("occasion").append('=').append(this.occasion).append('|');
		buf.append("kwords").append('=').append(this.kwords).append('|');
		buf.append("recipient").append('=').append(this.recipient).append('|');
		buf.append("width").append('=').append(this.width).append('|');
		buf.append("height").append('=').append(this.height).append('|');
		buf.append("depth").append('=').append(this.depth).append('|');
		buf.append("weight").append('=').append(this.weight).append('|');
		buf.append("price_unit").append('=').append(this.price_unit).append('|');
		buf.append("length_unit").append('=').append(this.length_unit).append('|');
		buf.append("weight_unit").append('=').append(this.weight_unit).append('|');
		buf.append("is_sold_out").append('=').append(this.is_sold_out).append('|');
		buf.append("options").append('=').append(this.options).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Numeric fields are passed to Misc.toJS as primitives and timestamps as Timestamp objects,
	 * each under the same name the field has. The sequence of calls here mirrors toString and must
	 * be extended in both places when a field is added.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "pid", pid);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "images", images);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "quantity", quantity);
		Misc.toJS(_ro_, columns, "price", price);
		Misc.toJS(_ro_, columns, "unit", unit);
		Misc.toJS(_ro_, columns, "brand", brand);
		Misc.toJS(_ro_, columns, "shop_id", shop_id);
		Misc.toJS(_ro_, columns, "shop_section", shop_section);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "creator", creator);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "lastAccessDate", lastAccessDate);
		Misc.toJS(_ro_, columns, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(_ro_, columns, "creation_date", creation_date);
		Misc.toJS(_ro_, columns, "n_views", n_views);
		Misc.toJS(_ro_, columns, "n_favorites", n_favorites);
		Misc.toJS(_ro_, columns, "n_lists", n_lists);
		Misc.toJS(_ro_, columns, "n_sold", n_sold);
		Misc.toJS(_ro_, columns, "category", category);
		Misc.toJS(_ro_, columns, "tags", tags);
		Misc.toJS(_ro_, columns, "mediums", mediums);
		Misc.toJS(_ro_, columns, "materials", materials);
		Misc.toJS(_ro_, columns, "styles", styles);
		Misc.toJS(_ro_, columns, "subjects", subjects);
		Misc.toJS(_ro_, columns, "occasion", occasion);
		Misc.toJS(_ro_, columns, "kwords", kwords);
		Misc.toJS(_ro_, columns, "recipient", recipient);
		Misc.toJS(_ro_, columns, "width", width);
		Misc.toJS(_ro_, columns, "height", height);
		Misc.toJS(_ro_, columns, "depth", depth);
		Misc.toJS(_ro_, columns, "weight", weight);
		Misc.toJS(_ro_, columns, "price_unit", price_unit);
		Misc.toJS(_ro_, columns, "length_unit", length_unit);
		Misc.toJS(_ro_, columns, "weight_unit", weight_unit);
		Misc.toJS(_ro_, columns, "is_sold_out", is_sold_out);
		Misc.toJS(_ro_, columns, "options", options);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Parsed form of attrs, set on first GET or SET. Being transient, it is left out of
	 * serialization and is rebuilt from attrs after a product is read back.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Skips parsing when attrs is empty, and returns null for any key in that case. A parse
		// failure prints the trace and leaves the cache null, so every later GET re-attempts the
		// parse and returns null again.
		if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return (_ATTRS_ == null ? null : _ATTRS_.opt(k));
	}

	/**
	 * Sets (or, for null, removes) one value of the JSON object kept in attrs.
	 */
	public void SET(String k, Object v) {
		if (_ATTRS_ == null) {
			try {
				// Starts from the cache if present, then from parsed attrs, then from an empty
				// object. An unparseable attrs falls back to an empty object, so its old text is
				// replaced on the write below.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			// A null value deletes the key instead of storing it, which makes SET(k, null) the way
			// to clear an entry; GET then returns null for it.
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Writes the whole object back after every change so the stored attrs column matches the
		// cache. For example, attrs {"color":"red"} followed by SET("size","L") leaves
		// {"color":"red","size":"L"}.
		attrs = _ATTRS_.toString();
	}

}
