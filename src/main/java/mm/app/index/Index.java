package mm.app.index;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

import mm.application.ApplicationContext;
import mm.util.Validator;

import org.apache.solr.client.solrj.response.QueryResponse;

public class Index {
	public static Collection<String> _strings ( String data ) {
		Collection<String> c = new LinkedList<String> ();
		if ( Validator.empty ( data) ) return c;
		c.add ( data );
		return c;
	}
	public static Collection<Object> _objects ( Object data ) {
		Collection<Object> c = new LinkedList<Object> ();
		c.add ( data );
		return c;
	}
	public static Collection<String> split ( String data, String delim ) {
		Collection<String> c = new HashSet<String> ();
		if ( Validator.empty(data) ) return c;
		String a[] = data.split(delim );
		for ( String f : a ) {
			if ( Validator.empty(f) ) continue;
			c.add ( f.trim() );
		}
		return c;
	}
	public static final QueryResponse query(ApplicationContext ctx, boolean b) throws IOException {
		return null;
	}
}
