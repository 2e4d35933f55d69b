/*
 * String helpers: sub replaces matches of one substring with another by copying the text between
 * matches into a buffer, and split breaks a string into tokens on any of the given delimiter
 * characters.
 */
package net.sourceforge.solteto.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {
    
    public final static String sub(String self, String s1, String s2) {
        char[] original, replacer;
        int marker = 0;
        if ((marker = self.indexOf(s1, 0)) >= 0) {
            original = self.toCharArray();
            replacer = s2.toCharArray();

            int i = 0, j = 0;
            int len = s1.length();
            StringBuffer buf = new StringBuffer(original.length);
            buf.append(original, i, marker - i).append(replacer);
            
            i = j = marker + len;
            // Example: sub("a-b-c","-","+") first gives "a+", then the match at 3 gives "a+b+",
            // and the tail appends "c", giving "a+b+c".
            while ((marker = self.indexOf(s1, i)) > 0) {
                buf.append(original, j, marker - j).append(replacer);
                i = j = marker + len;
            }
            buf.append(original, j, original.length - j);
            return buf.toString();
        }
        return self;
    }
    
    /**
     * StringTokenizer skips runs of delimiters, so empty tokens never appear in the result.
     */
    public static String[] split(String self, String delims) {
        List list = new ArrayList();
        StringTokenizer tok = new StringTokenizer(self, delims);
        while( tok.hasMoreTokens() )
            list.add(tok.nextToken());
        return (String[])((String[])list.toArray( new String[ list.size() ] ));
    }
}
