package net.sourceforge.solteto.template;

/**
 * Context of template engine
 */
public interface IContext {

    /**
     * Put an object into context
     * 
     * @param key key of object
     * @param obj the object to be put to context
     * @return old value if already exists or null if not exists before
     */
    public Object put(String key, Object obj);
    
    /**
     * Returns the value stored under key.
     */
    public Object get(String key);
    
    /**
     * Return an array containing all of the keys in this context.
     * 
     * @return keys
     */
    public Object[] getKeys();
    
    /**
     * Returns the context shared above this one; the Velocity implementation builds it on first
     * use.
     */
    public IContext getGlobalContext();
}
