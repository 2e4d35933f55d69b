/*
 * Adapts Velocity's context to IContext: entries go into the inherited internal store, and the
 * chained inner context is exposed as a global context that is built on first use.
 */
package net.sourceforge.solteto.template.velocity;

import net.sourceforge.solteto.template.IContext;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

/**
 * A VelocityContext-based context.
 */
public class VelocityContextImpl extends VelocityContext
        implements IContext
{
    public static final long serialVersionUID = 1L;
    private IContext globalContext;

    public VelocityContextImpl()
    {
        super();
    }

    /**
     * Creates a <code>VelocityContext</code> that wraps an existing context.
     */
    public VelocityContextImpl( Context context )
    {
        super(context);
    }


    public Object put( String key, Object value )
    {
        // A null key is ignored and yields null, so internalPut never receives a null key.
        if (key == null)
            return null;

        return internalPut( key, value);
    }

    public IContext getGlobalContext()
    {
        // The wrapper is built on the first call and then cached, so later calls return the same
        // object.
        if (globalContext == null)
            globalContext = new VelocityContextImpl(super.getChainedContext());
        return globalContext;
    }
}
