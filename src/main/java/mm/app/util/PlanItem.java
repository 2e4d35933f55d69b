/*
 * Holds priced quantities over inclusive date ranges and a set of them where a new range replaces
 * what it overlaps. PlanItem swaps reversed ranges and orders by start, then end. PlanItems keeps
 * items in a TreeSet, and every insertion, including those from the JSON constructor, goes through
 * add, which cuts back or splits older items. Lookups find items by a single date or an
 * overlapping window.
 */
package mm.app.util;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;
import java.util.TreeSet;

import mm.app.ui.Formats;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PlanItem implements Comparable {
	private Date start, end;
	private double amount, price;
	
	public PlanItem(JSONObject json) throws ParseException {
		start = Formats.parseWebDate(json.getString("start"));
		end = Formats.parseWebDate(json.getString("end"));
		if (start.after(end)) {
			Date d = end;
			end = start;
			start = d;
		}
		amount = json.getDouble("amount");
		price = json.getDouble("price");
	}
	public PlanItem(Date start, Date end, double amount, double price) {
		if (start.after(end)) {
			Date d = end;
			end = start;
			start = d;
		}
		this.start = start; 
		this.end = end;
		this.amount = amount;
		this.price = price;
	}
	public JSONObject toJS() {
		TimeZone tz = TimeZone.getTimeZone("Fixme");
		JSONObject js = new JSONObject();
		js.put("start", Formats.format_web_date(this.start, tz));
		js.put("end", Formats.format_web_date(this.end, tz));
		js.put("amount", amount);
		js.put("price", price);
		return js;
	}

	public double getAmount() {
		return amount;
	}
	public double getPrice() {
		return price;
	}
	@Override
	public int compareTo(Object arg0) {
		if (!(arg0 instanceof PlanItem))
			return -1;
		PlanItem item = (PlanItem)arg0;
		long l = (start.getTime() - item.start.getTime());
		if (l != 0)
			return l < 0 ? -1 : 1;
		return Long.compare(end.getTime(), item.end.getTime());
	}
	private boolean contains(PlanItem item) {
		return !start.after(item.start) && !end.before(item.end);
	}
	private boolean intersect(PlanItem item) {
		return !start.after(item.end) && !end.before(item.start);
	}
	public static class PlanItems {
		private TreeSet<PlanItem> items = new TreeSet<PlanItem>();
		/**
		 * Returns a new sorted set of items touching [start, end], endpoints included.
		 */
		public Collection<PlanItem> getPlans(Date start, Date end) {
			TreeSet<PlanItem> res = new TreeSet<PlanItem>();
			
			for (PlanItem item : items) {
				if (item.start.after(end) || item.end.before(start))
					continue;
				res.add(item);
			}
			return res;
		}
		public JSONArray toJS() {
			return toJS(items);
		}
		public static JSONArray toJS(Collection<PlanItem> items) {
			JSONArray array = new JSONArray();
			for (PlanItem item : items) {
				array.add(item.toJS());
			}
			return array;
		}
		/**
		 * A null array gives an empty set. Entries are added in order, so a later overlapping
		 * entry cuts into earlier ones.
		 */
		public PlanItems(JSONArray array) throws ParseException {
			if (array == null)
				return;
			int c = array.size();
			for (int i = 0; i < c; ++i) {
				JSONObject json = array.getJSONObject(i);
				add(new PlanItem(json));
			}
		}
		public void add(PlanItem item) {
			// Changes go into three lists and are applied after the loop, because only it.remove
			// may alter the TreeSet during iteration.
			Iterator<PlanItem> it = items.iterator();
			Collection<PlanItem> split = new LinkedList<PlanItem>(), left = new LinkedList<PlanItem>(), right = new LinkedList<PlanItem>();
			while (it.hasNext()) {
				PlanItem item1 = it.next();
				if (!item1.intersect(item))
					continue;
				it.remove();
				// Items fully covered by the new one are dropped. The rest are sorted by overlap:
				// containing it, sticking out left, or sticking out right.
				if (item.contains(item1))
					continue;
				if (item1.contains(item)) {
					split.add(item1);
					continue;
				}
				if (item1.start.before(item.start)) {
					left.add(item1);
					continue;
				}
				right.add(item1);
			}
			// Split pieces keep amount and price. For days 1 to 31 cut by 10 to 15, they are [1,
			// addDay(10, -1)] and [addDay(15, 1), 31].
			for (PlanItem item1 : split) {
				if (item1.start.before(item.start))
					items.add(new PlanItem(item1.start, Formats.addDay(item.start, -1), item1.amount, item1.price));
				if (item1.end.after(item.end))
					items.add(new PlanItem(Formats.addDay(item.end,  1), item1.end, item1.amount, item1.price));
			}
			for (PlanItem item1 : left) {
				items.add(new PlanItem(item1.start, Formats.addDay(item.start, -1), item1.amount, item1.price));
			}
			for (PlanItem item1 : right) {
				items.add(new PlanItem(Formats.addDay(item.end, 1), item1.end, item1.amount, item1.price));
			}
			items.add(item);
		}
		public PlanItem getItem(Date date) {
			// Scans in start order and returns the first inclusive match, or null.
			for (PlanItem item : items)
				if (!item.start.after(date) && !item.end.before(date))
					return item;
			return null;
		}
	}
}
