/*
 * Maps loose type names to the Type enum, picks a default input configurator string for each type,
 * and reads yes/no style text as a boolean. getType tries a fixed set of case-insensitive aliases
 * first and then the enum's own constant names; the other helpers stand alone and share no state.
 */
package sd.dd;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Value  
{
    static Logger LOG = LoggerFactory.getLogger(Value.class);

    public static enum Type
    {

        STRING ,  
        INT ,  
        FLOAT ,  
        DOUBLE  ,  
        DATE  ,  
        NUMBER         ,  
        BOOLEAN , 

        PERSON ,
        ORGANIZATION,
        PET ,
        ASSET,
        LIABILITY,
        DATA;


        /**
         * Lists the same thirteen constants in declaration order.
         */
        public static Type[] TYPES =
            new Type[] { STRING, INT,FLOAT,DOUBLE,DATE, NUMBER,BOOLEAN, PERSON,ORGANIZATION,PET,ASSET, LIABILITY, DATA};

    }


    /**
     * Aliases are matched ignoring case, so "Int" and "INTEGER" both give INT, and "double" gives
     * NUMBER rather than DOUBLE; a name matching no alias goes to Type.valueOf, and if that
     * throws, the name is logged and default_type returned.
     */
    public static Type getType(String type_name,Type default_type)
    {
       // An empty name gives default_type without logging; callers in Values pass null as the
       // default.
       if( Validator.empty(type_name)) return default_type;
       else if("boolean".equalsIgnoreCase(type_name ) || "bool".equalsIgnoreCase(type_name  )  ) return   Type.BOOLEAN;
       else if("integer".equalsIgnoreCase(type_name ) || "int".equalsIgnoreCase(type_name  )  ) return   Type.INT;
       else if( "number".equalsIgnoreCase(type_name ) || "double".equalsIgnoreCase(type_name  ) || "num".equalsIgnoreCase(type_name  ) ) return   Type.NUMBER;
       else if("float".equalsIgnoreCase(type_name )  ) return   Type.FLOAT;
       else if("date".equalsIgnoreCase(type_name )  ) return   Type.DATE;
       else if("string".equalsIgnoreCase(type_name )  ) return   Type.STRING;
   
       else if( "person".equalsIgnoreCase(type_name ) || "people".equalsIgnoreCase(type_name )|| "user".equalsIgnoreCase(type_name ) ) return   Type.PERSON;
       else if("organization".equalsIgnoreCase(type_name )  ) return   Type.ORGANIZATION;
       else if("pet".equalsIgnoreCase(type_name )  ) return    Type.PET ;
       else if("asset".equalsIgnoreCase(type_name )  ) return    Type.ASSET ;
       else if("liability".equalsIgnoreCase(type_name )  ) return    Type.LIABILITY ;
       else if("data".equalsIgnoreCase(type_name )  ) return    Type.DATA ;
       else  try { return   Type.valueOf( type_name  );  } catch(Throwable err) {LOG.error("Unknown type "+type_name); }
       
       return default_type;
    }
    
    /**
     * The BOOLEAN spec's "value:label" pairs inside ":[ ]" are what Values.getVisibleValue reads
     * to show labels. PET and every scalar type other than BOOLEAN and DATE fall to "text". A null
     * t throws NullPointerException from the switch.
     */
    public static String getDefaultConfigurator(Type t)
    {
        switch(t){
        
        case BOOLEAN:
            return "radio:[true:Yes , false:No]";

        case ASSET :
        case LIABILITY:
        case PERSON:
        case ORGANIZATION:
        case DATA:
            return "select";
        case DATE:
            return "dob";
            
            
         default:
             return "text";

        }
        
        
        
    }
    
    
    /**
     * Removes every comma, so "1,234" becomes "1234"; null is returned as is.
     */
    private static String nstr(String v)
    {
        if(v==null) return v;
        if(v.indexOf(",")>=0)
        {
            return v.replaceAll(",", "");
        }
        return v;
    }
    
    
    /**
     * Null is false; after lowercasing, "true", "yes", "1" and "y" are true, so "Y" is true and
     * "no" is false.
     */
    public final static boolean bool(String value)
    {
        if(value==null) return false;
        value = value.toLowerCase();
        return "true".equalsIgnoreCase(value)   
            || "yes".equalsIgnoreCase(value)   
            || "1".equals(value)   
            || "y".equals(value) 
            ;
    }

        
}
