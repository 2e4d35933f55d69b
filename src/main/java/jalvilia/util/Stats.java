/*
 * Builds statistic ids for companies and their docsets and names the kinds of counts kept. The two
 * lookups return 0 and null.
 */
package jalvilia.util;

import jalvilia.components.Docset;

import java.io.IOException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stats
{
	static Logger LOG = LoggerFactory.getLogger(Stats.class);
	public static enum Type
	{
		DOWNLOAD,DOWNLOAD_WEEK,DOWNLOAD_MONTH,
		STAR,
		VIEW,VIEW_WEEK,VIEW_MONTH
	}
	public static String cid2id(String cid)
	{
		// For example, cid "7" gives "COM-7", and did2id("7","d1") gives "COM-7-d1".
		return "COM-"+cid;
	}
	public static String did2id(String cid,String did)
	{
		return "COM-"+cid+"-"+did;
	}
	public static int xxx_getCountForCompany(String cid, Type type)
	{
		return 0;
	}
	public static Collection<Docset> xxxx_getTopDocs(String cid , Type type , int n, int skip) throws IOException
	{
		return null;
	}
}
