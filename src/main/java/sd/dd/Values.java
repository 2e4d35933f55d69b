/*
 * Holds a tree of named values in a HashMap whose values may be plain objects, nested Values,
 * Entity subclasses or lists of them, and moves that tree to and from JSON. Dotted keys such as
 * "a.b" are routed into nested Values by put and get, and each call to put for a key other than
 * _ts refreshes the _ts timestamp. toMinJS writes each entity with an id once under _ENTITIES_,
 * keeping the copy with the newer timestamp, and leaves small references in its place; fromJS
 * reads _ENTITIES_ first and expands references by cloning. Several recursive walks collect
 * entities from anywhere in the tree.
 */
package sd.dd;

import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;
import jalvilia.util.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mm.app.ui.Formats;
import mm.util.Validator;
import mm.util.v.SS;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.components.Entity;
import sd.dd.Value.Type;

public class Values extends HashMap<String,Object> {


    /**
     * Set only by main; turns on the printouts in toMinJS, _min_js and the entity search.
     */
    private static boolean DEBUG = false;
    
    static Logger LOG = LoggerFactory.getLogger(Values.class);
    /**
     * Holds milliseconds from System.currentTimeMillis, or any Number read from JSON; _min_js
     * compares it to pick the newer copy of an entity.
     */
    private static String TS_KEY = "_ts"; // time stamp
 
    /**
     * Goes through the overridden get, so dotted and "$"-prefixed ids work; a key mapped to null
     * counts as absent.
     */
    public  boolean exists(String id) {
        return get(id)!=null;
    }

    public  void addValue(Variable var,String value,QA qa) {
        put(var.getId(),ValueUtils.toObject(var,value,null,qa));
    }
    public void addBooleanValue(String id,Boolean b)
    {
           put(id,b);
    }

    public  void addValueList(String id,ArrayList<Values> list) {
        put(id,list);
    }

 
    /**
     * The "__id_" key is what _min_js, the entity lookups and fromJS use to tell entities apart.
     */
    public String id() {
        return (String)get("__id_");
    }
    /**
     * Treats the value as a comma-separated set. With "a,b", appending "b" returns false and
     * changes nothing, while appending "c" stores "a,b,c". Stored items are trimmed before
     * comparing, but str is not. An existing non-String value throws ClassCastException.
     */
    public boolean append(String name,String str)
    {
        Object obj = get(name);
        if(Validator.empty(obj)){
            put(name,str);
            return true;
        }
        
        
        String strs[] = ((String)obj).split(",");
        for(String s : strs)
        {
            if(s.trim().equals(str))return false;
        }
        put(name,obj+","+str);
        return true;
    }
    
    public void setId(String id) {
         put("__id_",id);
    }
    

    /**
     * Booleans become "Yes" or "No". DATE values are parsed and reformatted by Formats; a parse
     * failure prints the stack trace and falls through. Otherwise a configurator such as
     * "radio:[true:Yes , false:No]" maps the stored value to its label.
     */
    public Object getVisibleValue(Variable var) {

        Object v =  get(var.getId());
        if(v==null) return v;
        
        if(Boolean.TRUE.equals(v) ) return "Yes";
        if(Boolean.FALSE.equals(v) ) return "No";
        
        if(var.getType()==Type.DATE)
        {
            try {
                return Formats.format_date(  Formats.parse_date( (String)v) );
    
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        String cf = var.getConfigurator();
        if(cf==null) return v;
        
        // For "radio:[a:A]" the pairs text is "a:A". A configurator that starts with ":[" gives
        // index 0 and is skipped by the check below.
        int nvlidx = cf.indexOf(":[");
        int nvridx = cf.indexOf("]",nvlidx+2);
        
        if( nvlidx>0 && nvridx>nvlidx)
        {
            String netvaluestr = cf.substring(nvlidx+2,nvridx) ;
            
            // Config.name_values splits the bracket text into pairs; the first pair whose first
            // part equals the stored value supplies the label, else the raw value is returned.
            for(SS ss   :   Config.name_values(netvaluestr))
            {
                if( ss.s1.equals( v ) ) return ss.s2;
            }
        }
        
        return v;
    }

    
    /**
     * put("addr.city", x) stores "city" in the Values held under "addr", and "a.b.c" recurses one
     * dot at a time. If the head key holds no Values, nothing is stored and null is returned. This
     * map's _ts is refreshed even then.
     */
    public Object put(String key, Object value) {
        if(!TS_KEY .equals(key))  setTS();
        int idx = key.indexOf(".");
        if( idx < 0) return super.put(key, value);
        
        String kk  = key.substring(0,idx);
        
        Object  o = super.get(kk ); // cannot use get
        if(o instanceof Values) return ((Values)o).put(key.substring(idx+1), value);
        
        LOG.error("Can not put value for "+kk+ " id="+ key);
        return null;
    }
    
    /**
     * Drops everything up to the last "$" unless it is at index 0, then routes dots like put. For
     * example, "form$addr.city" becomes get("city") on the Values under "addr". A non-String key
     * throws ClassCastException.
     */
    public Object get(Object key) {
        String kk = (String)key;
        
        int idx = kk.lastIndexOf("$");
        
        if(idx>0) kk = kk.substring(idx+1);
        
        
        int idx2 = kk.indexOf(".");
        if( idx2 < 0)    return super.get(kk);
        
        String k1 = kk.substring(0,idx2);
        
        Object  o = super.get(k1);
        
        if(o instanceof Values) return ((Values)o).get(kk.substring(idx2+1));
        
        LOG.error("Can not get value for "+k1+ " id="+ kk);
        return null;
    }

    /*
     * Looks up the value by the part of the variable id after the last '$'.
     */
    public Object getValue(Variable var) {
        String key = var.getId();
        int idx = key.lastIndexOf("$");
        
        if(idx>0) key = key.substring(idx+1);
        
        System.out.println(var.getId()+"==>"+key);
        
        // The id has already lost its prefix, so get strips nothing more and the result equals
        // get(var.getId()), apart from the line printed on each call.
        return get(key);
    }
    
    
    /**
     * Returns null when the list is missing or too short, e.g. size 2 with idx 2. A value that is
     * not an ArrayList throws ClassCastException.
     */
    public Values getListValues(String id,int idx) {
            ArrayList<Values> arrList = (ArrayList)getValue( id);
        if (arrList == null || arrList.size() < idx + 1) {
            return null;
        } else {
            return arrList.get(idx);
        }
    }
    /**
     * Negative or out-of-range indexes are ignored; removing shifts later elements down by one.
     */
    public void removeListValues(String id,int idx) {
        ArrayList<Values> arrList = (ArrayList)getValue( id);
        if(idx <0) return;
        if (arrList == null || arrList.size() < idx + 1) {
            return ;
        } else {
            arrList.remove(idx);
        }
    }
    
    /**
     * Swaps the two elements rather than shifting, so [A,B,C] with 0 and 2 becomes [C,B,A].
     * Nothing happens if either index is negative or out of range.
     */
    public void moveListValues(String id,int idx1,int idx2) {
        ArrayList<Values> arrList = (ArrayList)getValue( id);
        
        if(idx1 <0 || idx2 < 0) return;
        if (arrList == null || arrList.size() < idx2 + 1  || arrList.size() < idx1 + 1) {
            return ;
        } else {
             Values obj1 = arrList.get(idx1);
             arrList.set(idx1,arrList.get(idx2));
             arrList.set(idx2,obj1);
        }
    }
 

    public Object getValue(String key) {
         return get(key);
    }
    

    
    /**
     * Copies each top-level entry into the context. A key with a dot after its first character is
     * only reported on standard error; one starting with a dot is still copied.
     */
    public  void setup(ApplicationContext context) {
        
        for(Map.Entry<String,Object> entry: entrySet()) {
            String k = entry.getKey();
            Object o = entry.getValue();
            
            if(k.indexOf(".") <=0)
            {
                context.put(k, o);
            }
            else
            {
                System.err.println("@@@@@@@@@@@@@@@@@@@@@Values SHOULD NOT HAPPEN@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"+k);
            }

            
        }
    }

    /**
     * Serializes everything, with no entity references or _ENTITIES_ section. The first element
     * decides how a list is written: if it is a Values, every element is cast to Values. Null
     * entries are kept.
     */
    public JSONObject toJS()
    {
        JSONObject js = new JSONObject();
        for(Map.Entry<String,Object> entry: entrySet()) {
           
            Object o = entry.getValue();
            if( o instanceof List<?> )
            {
                List<?> list = (List<?>)o;
                Object first = null;
                if(list.size()>0) first = list.get(0);
                JSONArray jsarray = new JSONArray();
                
                if(first instanceof Values)
                {
                    for( Object  v  : list ) jsarray.add(((Values)v).toJS());
                }
                else
                {
                    for( Object  v  : list ) jsarray.add(v );
                }
                js.put(entry.getKey(), jsarray);
                
            }
            else
            if ( o instanceof Values)
            {
                js.put(entry.getKey() ,((Values)o).toJS() );
            }
            else
            {
                js.put(entry.getKey() , entry.getValue());
            }
        }
        return js ;
    }

    /**
     * Fills only keys that are empty here, and only from non-empty source values; existing
     * non-empty values are never overwritten.
     */
    public void copy(Values src, String ... keys) {
        for(String key : keys )
        {
           if(Validator.empty(get(key)))
           {
               Object src_val = src.get(key);
               if( Validator.empty(src_val))  continue;
               put(key,src_val);
           }
        }
        
    }
    
    /**
     * One map is shared by the whole walk, so an entity met at several places under one id is
     * written once. The walk mutates the tree: copies are merged by timestamp, and keys containing
     * "__" are stripped from the kept entity.
     */
    public JSONObject toMinJS()
    {
        Map<String,Entity> map = new HashMap<String,Entity> ();
        // Each entity with an id is written once under "_ENTITIES_", keyed by its id; an entity
        // without an id is written in full where it stands. fromJS expands these again.
        JSONObject mini = toJS(map );
        // Without any id-bearing entity the output has no "_ENTITIES_" key at all.
        if(map.size() > 0 )
        {
            JSONObject map_js = new JSONObject();
            for(Map.Entry<String,Entity> en : map.entrySet())
            {
                Entity e = en.getValue();
                map_js.put(en.getKey(), e.toJS());
            }
            mini.put("_ENTITIES_", map_js);
        }
        
        if(DEBUG)
        {
            System.out.println("===="+"\n\n\n"+ toJS() + "\n=====\n\n\n"+  mini  );
        }
         
        return mini;
    }
    
    /**
     * put calls this for every other key, and put skips the stamp for _ts itself, so the call does
     * not recurse.
     */
    @SuppressWarnings("unchecked")
    public void setTS()
    {
        setTS( System.currentTimeMillis());
    }
    
    public void setTS(long ts)
    {
        put(Values.TS_KEY, ts );
    }
    
    /**
     * Unlike toJS(), this skips null values and null list elements, and sends each entity through
     * _min_js so it becomes a reference and is registered in map.
     */
    @SuppressWarnings("unchecked")
    protected JSONObject toJS(Map<String,Entity> map)
    {
        JSONObject js = new JSONObject();
        for(Map.Entry<String,Object> entry: entrySet()) {
           
            Object o = entry.getValue();
            if(o==null) continue;

            if( o instanceof List<?> )
            {
                List<?> list = (List<?>)o;
                
                Object first = null;
                if(list.size()>0) first = list.get(0);
                JSONArray jsarray = new JSONArray();
                
                if(first instanceof Values)
                {
                    // The first element decides the path; a mixed list is printed first and its
                    // plain Values elements are serialized as nested Values.
                    if(first instanceof Entity )   
                      {
                        for( Object  v  : list )
                        {
                            if(!(v instanceof Entity)) System.out.println("+++++NOT ENTITY +++++"+ ((Values)v).toJS());
                        }
                        
                        for( Object  v  : list ) 
                        {
                            if(v==null) continue;
                            
                            if(v instanceof Entity) jsarray.add( _min_js( (Entity)v ,map));
                            else jsarray.add( ((Values)v).toJS(map));
                        }
                    }
                    else
                    for( Values  v  : (List<Values>)list ) 
                        {
                            if(v==null) continue;
                            jsarray.add( v.toJS(map));
                        }
                }
                else
                {
                    // Lists whose first element is not a Values are copied element by element.
                    for( Object  v  : list )  if(v!=null) jsarray.add(v );
                }
                js.put(entry.getKey(), jsarray);
                
            }
            else
            if ( o instanceof Values)
            {
                if(o instanceof Entity)
                   js.put(entry.getKey() ,_min_js( (Entity)o ,map));
                else
                  js.put(entry.getKey() ,((Values)o).toJS(map) );
            }
            else
            {
                js.put(entry.getKey() , o );
            }
        }
        return js ;
    }
 

 
    
    
    /**
     * Merges entities that share a non-null id into one entry. The first occurrence is cloned, so
     * combine only changes the clone and never the tree. An entity with a null id matches nothing
     * and is always added as a new clone.
     */
    private static void combine_add(ArrayList<Entity>  list,Entity e)
    {
        Entity a = null;
        for(Entity ei: list)
        {
            if(ei.id()!=null && ei.id().equals(e.id()))
            {
               a  = ei;
               break;
            }
        }
        if(a==null)
        {
            list.add(Entity.cloneInstance(e) );
        }
        else
        {
            a.combine(e);
        }
        
    }
    /**
     * A null type accepts any entity; a null entity is never accepted.
     */
    private boolean compatible(Entity e,Type t)
    {
        if(e==null)return false;
        
        if( t==null)return true;
        
        
        return e.getEntityType() == t;
    }
    
    /**
     * Walks the tree depth first and returns merged clones of the entities of type t (any type if
     * null) that contain the key/value pair.
     */
    public ArrayList<Entity> search_entities_by_key_value(Type t, String key, Object value)
    {
        ArrayList<Entity> list  = new ArrayList<Entity>();
        search_entities_by_key_value(list,t,key,value);
        return list;
    }
    @SuppressWarnings("unchecked")
    private void search_entities_by_key_value(ArrayList<Entity> list,Type t, String key, Object value)
    {
        if( this instanceof Entity)
        {
            Entity  e = (Entity)this; 
            Type et = e.getEntityType(); 
             if(DEBUG) LOG.debug(" === "+e.toJS());
             
            if( compatible( e,t  ) &&  e.contains_key_value(key, value )) combine_add( list, e)  ;
            // The walk stops at an entity, so entities nested inside it are not visited.
            return;
        }
        Collection<Object> coll = values();
        if(coll==null)return;
        for(Object val:   coll)
        {

            if(val instanceof Values)
            {
                ((Values)val).search_entities_by_key_value(list,t, key, value);
            }
            else if( val instanceof Collection)
            {
                // Only Values elements of a collection are followed; plain values and lists nested
                // in lists are skipped.
                for(Object child_val:  (Collection) val)
                if(child_val instanceof Values)
                {
                    ((Values)child_val).search_entities_by_key_value(list,t, key, value);
                }
            }
        }
    }
    
    /**
     * Returns the tree's own entity objects, not clones, once per occurrence, so one id can appear
     * several times. Like the search, the walk does not go inside entities.
     */
    public ArrayList<Entity> get_entity_by_id(String id  )
    {
        ArrayList<Entity> list  = new ArrayList<Entity>();
        get_entity_by_id(list,id);
        return list;
    }
    
    @SuppressWarnings("unchecked")
    private void get_entity_by_id(ArrayList<Entity> list,String id  )
    {
        if( this instanceof Entity)
        {
            Entity  e = (Entity)this; 
             
            if( e.id()!=null && e.id().equals(id)) list .add(e);
            return;
        }
        Collection<Object> coll = values();
        if(coll==null)return;
        for(Object val:   coll)
        {
            if(val instanceof Values)
            {
                ((Values)val).get_entity_by_id(list,id);
            }
            else if( val instanceof Collection)
            {
                for(Object child_val:  (Collection) val)
                if(child_val instanceof Values)
                {
                    ((Values)child_val).get_entity_by_id(list,id);
                }
            }
        }
       
    }
    
    
    private static JSONObject _min_js( Entity  v ,Map<String,Entity> map    )
    {
        
        String ky  = v.id();
        // An entity without an id is no copy of another: it is written in full where it stands.
        if(ky==null)
        {
            JSONObject js = v.toJS(map);
            js.put("__type_", v.getEntityType().toString());
            return js;
        }
        
        
        // The copy already registered under this id, if any.
        Entity standardMe = map.get(ky);

        
        if(  standardMe != null)
        {
             {
                 Number  ts   = (Number) standardMe.get(Values.TS_KEY);
                long t1 = ts==null?0: ts.longValue() ;
                
                 ts   = (Number) v.get(Values.TS_KEY);
                long t2  = ts==null?0: ts.longValue() ;
                
                if(DEBUG) System.out.println( t1+" ====="+"timestamp"+"======"+t2  );
                //
                // the newer entity's data wins
                //
                if( t2  > t1 )
                {
                    if(DEBUG) System.out.println( "USE "+ v.toJS()+"  not "+standardMe.toJS()  ) ;
                    standardMe.putAll(v);
                }
                else
                {
                    if(DEBUG) System.out.println( "USE "+ standardMe.toJS()+"  not "+v.toJS()  ) ;            
                    if(t1>0) v.putAll(standardMe);                  
                    map.put( ky , v ); 
                    standardMe = v ;
                    
                }
            
            }
        }
        else
        {
            map.put( ky , v );   
            standardMe = v ;
        }
  
       //
       // register nested entities in the map
       //
       standardMe.toJS(map );
       
       // The reference written in place carries _ts plus every key containing "__", e.g.
       // {"_ts":5,"__id_":"p1","__type_":"PERSON"}; ordinary fields appear only under _ENTITIES_.
       JSONObject v_js = new JSONObject();
        v_js.put(Values.TS_KEY,  standardMe.get(Values.TS_KEY));
       
        
        Collection<String> removed_keys = new HashSet<String>();
         //
         // simple compress
         //
        for(Map.Entry<String,Object> m : standardMe.entrySet())
        {
            if( m.getKey().indexOf("__") >=0  ) 
            {
                String k  = m.getKey();
               v_js.put( k ,m.getValue() )  ; 
               
               if ("__type_".equals(k)) continue;
               if ("__id_".equals(k)) continue;
               
               removed_keys.add(k);
            }
        }
        
        //  
        // delete unneeded reference to save space
        //
        
       if( removed_keys.size()>0)
       {
           // Both branches above leave standardMe registered under ky, so the "__" keys other than
           // __type_ and __id_ are removed from that entity. They then survive only in the
           // reference.
           Entity e = map.get(ky);
           for( String k1 : removed_keys ) e.remove(k1);
       }
        
        return v_js ;
        
    }
    
    /**
     * Empty text yields an empty Values.
     */
    public static Values fromJS(String jsstr)
    {
        if(Validator.empty(jsstr)) return new Values();
        return fromJS(JSONObject.fromObject(jsstr));
        
    }
    
    
    /**
     * Returns null when there is no _ENTITIES_, so reference expansion is skipped. Each entry
     * needs a __type_ for the cast to Entity to succeed; with an unknown type name it also needs
     * an __id_, which makes it DATA.
     */
    private static Map<String,Entity> get_entities(JSONObject json)
    {
        JSONObject ets =   json.optJSONObject("_ENTITIES_") ;
        
        Map<String,Entity> map  = null;
        if( ets != null && ! ets.isNullObject() )
        {
             map  = new HashMap<String,Entity> ();
            
           Set<String> keys =     ets.keySet();
           for(String k: keys)
           {
               map.put(k, (Entity)fromJS(ets.getJSONObject(k)) );
           }
        }
        return map;
    }
    
    
    public static Values fromJS(JSONObject json)
    {
        Map<String,Entity> ens = get_entities(json);
        
        // Removing the section from the caller's object keeps it from being read back as an
        // ordinary field.
        json.remove("_ENTITIES_" );
        return fromJS(json,ens); 
    }
    
    
    private static Values fromJS(JSONObject json,Map<String,Entity> map )
    {
        if( json == null || json.isNullObject() )  return new Values();
       
        String type =  json.optString("__type_", null );
        String id   =  json.optString("__id_", null );
        
       
        if( map!=null )
        {
            // A reference is expanded by cloning the registered entity and overlaying the
            // reference's own fields. An object with no id is looked up by its per-type key, as
            // older data stored it; one not found there is read in full below.
            String mk = id;
            if(mk==null && type!=null)
            {
                Type _mt = Value.getType(type, null);
                if(_mt!=null) mk = "__"+_mt;
            }
            Entity e =   map.get(mk);
            if(e!=null) 
            {
                // clone
                e = Entity.cloneInstance(e);
                // The reference's fields are laid over the clone raw, without converting nested
                // objects; this includes the _ts the reference carries.
                e.putAll(json);
                return e;
            }
        }
            
        
        Values res = null;
        if(type !=null )
        {
            // An unknown type name becomes DATA only when an id is present; otherwise getType
            // returns null and a plain Values is built.
            Type _type  = Value. getType(type , (id==null?null:Value.Type.DATA  ) );
            if(_type != null)  
               {
                 res = Entity.newInstance(_type);
                 // Raw JSON values are copied first; the loop below then overwrites each key with
                 // its converted value.
                 res.putAll(json);
               }
        }
        if(res==null) res = new Values();
        
        JSONArray keys = json.names();
        int size = keys.size();
        for(int ik=0;ik< size ;ik++)
        {
            String kk = keys.getString(ik);
            JSONArray arr  = json.optJSONArray(kk);
            if( arr!=null )
            {
                JSONObject arr0 = null;
                if(arr.size()>0) arr0=arr.optJSONObject(0);
                // The first element decides the list kind: [1,2] stays a plain list, while
                // [{"a":1}] converts each element through fromJS, so a later non-object element
                // makes getJSONObject fail.
                if( arr0 ==  null || arr0 .isNullObject())
                {
                    Collection<Object>list = new ArrayList<Object>();
                    int sz2 = arr.size();
                    for(int ia=0;ia< sz2 ;ia++) 
                    {
                        list.add(arr.get(ia));
                    }
                    res.put(kk , list );
                }
                else
                {
                    Collection<Values>list = new ArrayList<Values>();
                    int sz2 = arr.size();
                    for(int ia=0;ia< sz2 ;ia++) 
                    {
                        Values el =  fromJS(arr.getJSONObject(ia),map) ;
                        list.add(  el  );
                    }
                    res.put(kk , list );
                }
            }
            else
            {
                JSONObject el = json.optJSONObject(kk);
                if( el != null )
                {
                    res.put(kk, fromJS(el,map ) );
                }
                else
                   res.put(kk  ,  json.get(kk) );
            }
        }
        // Each put above refreshed _ts with the current time, so the stored stamp is restored last
        // and survives the round trip.
        if(json.has(TS_KEY)) res.put(TS_KEY, json.get(TS_KEY));
        return res;
    }
    
    
    
    /**
     * Renames key prefixes into a new Values that shares the same value objects. With srch "a_"
     * and repl "b_", "a_x" becomes "b_x", and unless brute is set, "b_y" becomes "a_y". If two
     * keys rename to the same key, the one iterated later wins.
     */
    public Values exchange(String srch,String repl,boolean brute)
    {
        Values vs = new Values();
        for(   Map.Entry<String,Object>  v : entrySet()  )
        {
            String k = v.getKey();
            Object val= v.getValue();
            
            if(k.startsWith(srch))
            {
                k = repl+ k.substring( srch.length() );
            }
            else
            if(!brute && k.startsWith(repl))
            {
                k = srch+ k.substring( repl.length() );
            }
            
            vs.put(k, val);
        }
        return vs;
    }
    
    
   /**
    * Adds the tree's own entity objects of type t (all types if null) to coll, without looking
    * inside entities.
    */
   public void get_entity_list(Collection<Entity> coll,Type t)
   {
       if( this instanceof Entity)
       {
           Entity  e = (Entity)this; 
           if( e.getEntityType() == t || t == null) coll.add(e) ;
           return;
       }
       Collection<Object> coll2 = values();
       if(coll2==null)return;
       for(Object val:   coll2)
       {
           if(val instanceof Values)
           {
               ((Values)val).get_entity_list(coll, t);
           }
           else if( val instanceof Collection)
           {
               for(Object child_val:  (Collection) val)
               if(child_val instanceof Values)
               {
                   ((Values)child_val).get_entity_list(coll, t );
               }
           }
       }
   }
    /**
     * Combines one field from two Values. With either side null, the other side's raw object is
     * returned. Equal string forms return that string; two missing values give "". With fmt "%s /
     * %s", "A" and "B" give "A / B"; without fmt, s1 wins unless empty.
     */
    public static Object v(String name,Values v1,Values v2,String fmt)
    { 
       if(v1 == null && v2==null) return null;
       if( v1 ==null) return v2.get(name);
       if( v2 ==null) return v1.get(name);

        
        Object name1 = v1.get(name);
        Object name2 = v2.get(name);
        
        String s1 = name1 ==null?"":name1.toString();
        String s2 = name2 ==null?"":name2.toString();
        
        if(s1.equals(s2)) return s1 ;
        if(fmt== null)
        {
            if( !Validator.empty( s1) )  return s1;
            return s2;
        }
        
        
        return String.format(fmt , s1,s2);
       
    }
    
    /**
     * Reads the file named by the first argument as UTF-8 and prints every PERSON entity found
     * with a null key and value; what that pair matches is decided by Entity.contains_key_value.
     */
    public static void  main(String row[]) throws IOException
    {
        DEBUG = true;
        File f = new File(row[0]);
        
        String content = IOUtils.toString(f.toURI(), "UTF-8");
        
        ArrayList<Entity> el = Values.fromJS( content.trim()   ).search_entities_by_key_value(  Type.PERSON,null,null);
               
        for(Entity e : el)
            System.out.println(e.toJS()) ;
        
       
    }
    
}
