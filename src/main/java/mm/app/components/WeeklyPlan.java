/*
 * Models a week of meal plans and converts it to and from json-lib objects. A WeeklyPlan holds a
 * list of DayPlan, each DayPlan holds a list of ItemPlan, and each ItemPlan holds a ShoppingCart
 * order, a MealType and an active flag. toJS and fromJS nest the same way, as an object whose
 * plans array holds arrays of item objects.
 */
package mm.app.components;

import java.io.IOException;
import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class WeeklyPlan {
	public static String[] WEEK_DAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	/**
	 * Lists four of the five MealType constants and leaves out SNACK; getMealType searches only
	 * this array.
	 */
	public static MealType[] MEAL_TYPES = { MealType.BREAKFAST, MealType.LUNCH, MealType.DINNER, MealType.NIGHT };

	public enum MealType {
		LUNCH( "lunch", "午餐" ), BREAKFAST( "breakfast", "早餐" ), DINNER( "dinner", "晚餐" ), SNACK( "snack",
				"甜点" ), NIGHT( "night", "夜宵" );

		private String key;
		private String name;

		public String getKey() {
			return this.key;
		}

		/**
		 * Returns the label field, which is not Enum.name(): for LUNCH, name() is LUNCH while
		 * getName() returns the second constructor argument.
		 */
		public String getName() {
			return this.name;
		}

		private MealType( final String key, final String name ) {
			this.key = key;
			this.name = name;
		}

		/**
		 * Matches either the lowercase key or the constant name and otherwise falls back to
		 * MEAL_TYPES[0]. getMealType("LUNCH") gives LUNCH, while "snack", null or an unknown key
		 * gives BREAKFAST.
		 */
		public static MealType getMealType( final String key ) {
			for ( final MealType mt : MEAL_TYPES ) {
				if ( mt.getKey().equals( key ) || mt.name().equals( key ) )
					return mt;
			}
			return MEAL_TYPES[0];
		}
	}

	public static class ItemPlan {
		public ShoppingCart order;
		public MealType meal_type;
		public boolean active = true;

		/**
		 * order and meal_type must be non-null here, since both are dereferenced.
		 */
		public JSONObject toJS() {
			final JSONObject jo = new JSONObject();
			jo.put( "order", this.order.toJS() );
			// Stores the enum constant name such as "LUNCH"; getMealType accepts it as well as the
			// lowercase key.
			jo.put( "mt", this.meal_type.toString() );
			jo.put( "active", this.active );
			return jo;
		}

		public static ItemPlan fromJS( final JSONObject jo ) {
			final ItemPlan ret = new ItemPlan();
			ret.order = ShoppingCart.fromJS( jo.getJSONObject( "order" ) );
			ret.active = jo.getBoolean( "active" );
			ret.meal_type = MealType.getMealType( jo.getString( "mt" ) );
			return ret;
		}
	}

	public static class DayPlan {

		public ArrayList< ItemPlan > items;

		public JSONArray toJS() {
			final JSONArray ja = new JSONArray();
			for ( final ItemPlan item : this.items ) {
				ja.add( item.toJS() );
			}
			return ja;
		}

		/**
		 * Always creates a fresh items list, so a parsed DayPlan never has null items, unlike new
		 * DayPlan(), whose items stay null until set.
		 */
		public static DayPlan fromJS( final JSONArray ja ) {
			final DayPlan ret = new DayPlan();
			ret.items = new ArrayList<>();
			for ( int i = 0, len = ja.size(); i < len; i++ ) {
				ret.items.add( ItemPlan.fromJS( ja.getJSONObject( i ) ) );
			}
			return ret;
		}
	}

	public static WeeklyPlan getPlan( final String uid ) {
		return null;
	}

	public static ItemPlan getItemPlan( final String uid, final int day, final int mt ) {
		return null;
	}

	public static void save_plan( final String uid, final ItemPlan ip ) throws IOException {

	}

	public static WeeklyPlan fromJS( final JSONObject jo ) {
		final WeeklyPlan ret = new WeeklyPlan();
		ret.plans = fromJS( jo.getJSONArray( "plans" ) );
		return ret;
	}

	private static ArrayList< DayPlan > fromJS( final JSONArray ja ) {
		final ArrayList< DayPlan > ret = new ArrayList<>();
		for ( int i = 0, len = ja.size(); i < len; i++ ) {
			ret.add( DayPlan.fromJS( ja.getJSONArray( i ) ) );
		}
		return ret;
	}

	/**
	 * A null day is written as an empty array, which DayPlan.fromJS reads back as a DayPlan with
	 * an empty items list, not as null.
	 */
	private static JSONArray toJS( final ArrayList< DayPlan > plans ) {
		final JSONArray ja = new JSONArray();
		for ( final DayPlan dp : plans ) {
			if ( dp == null )
				ja.add( new JSONArray() );
			else
				ja.add( dp.toJS() );
		}
		return ja;
	}

	public JSONObject toJS() {
		final JSONObject jo = new JSONObject();
		jo.put( "plans", toJS( this.plans ) );
		return jo;
	}

	public ArrayList< DayPlan > plans = new ArrayList<>();
}
