/*
 * Represents a country by ISO codes and a display name, and builds country lists in two ways: from
 * the JVM's available locales, or from a text stream of KEY - VALUE lines. Instances order by name
 * only, so the TreeSet in all() both sorts the entries and merges those with equal names. main is
 * a console tool that merges two local data files and prints the result.
 */
package mm.app.ui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class Country implements Comparable {
  private String iso;
  private String code;
  public String name;

  private Country(String iso, String code, String name) {
    this.iso = iso;
    this.code = code;
    this.name = name;
  }

  /** compare by name */
  public int compareTo(Object obj) {
    Country country = (Country) obj;
    return name.compareTo(country.name);
  }

  /** all countries known to the available locales, sorted by name */
  public static Collection<Country> all() {
    TreeSet<Country> countries = new TreeSet<Country>();
    Locale[] locales = Locale.getAvailableLocales();
    for (int i = 0; i < locales.length; i++) {
      String iso = locales[i].getISO3Country();
      String code = locales[i].getCountry();
      String name = locales[i].getDisplayCountry();
      // Locales that name only a language and no country give empty strings here, so they are
      // skipped.
      if ("".equals(iso) || "".equals(code) || "".equals(name)) {
        continue;
      }
      // Since compareTo uses only the name, a later locale whose country name was already seen is
      // dropped by the set; en_US and es_US, for example, add one entry.
      countries.add(new Country(iso, code, name));
    }
    return countries;
  }

  public String toString() {
    return iso + " - " + code + " - " + name;
  }

  /** read text stream with lines in format KEY - VALUE */
  public static TreeMap<String, String> all(InputStream aInput)
      throws IOException {
    TreeMap<String, String> aCountries = new TreeMap<String, String>();
    String aLine = null;
    BufferedReader dReader = new BufferedReader(new InputStreamReader(aInput,
        "UTF-8"));
    while ((aLine = dReader.readLine()) != null) {
      // The comment check runs before trimming, so an indented # line is parsed as data.
      if (aLine.startsWith("#")) {
        System.out.println(aLine);
        continue;
      }
      aLine = aLine.trim();
      // Splits at the first dash: "gb - United Kingdom" gives key gb and value United Kingdom. A
      // later line with the same key overwrites the earlier one.
      int pst = aLine.indexOf("-");
      if (pst < 0) {
        System.out.println();
        continue;
      }
      aCountries.put(aLine.substring(0, pst).trim(), aLine.substring(pst + 1).trim());
    }
    return aCountries;
  }

  public static void main(String[] args) throws IOException {
    String aLine = null;
    BufferedReader dReader = new BufferedReader(new FileReader("src/mm.app/meta/country-iso.txt"));
    Map<String,String> iso=new HashMap<String,String>();
    while ((aLine = dReader.readLine()) != null) {
      aLine=aLine.trim();
      int pst=aLine.indexOf(";");
      // Reading of the first file stops at its first line without a semicolon, even if more lines
      // follow.
      if(pst<0) break;
      iso.put(aLine.substring(0,pst),aLine.substring(pst+1));
    }
    aLine = null;
    dReader = new BufferedReader(new FileReader("src/mm.app/meta/countries.txt"));
     while ((aLine = dReader.readLine()) != null) {
      if (aLine.startsWith("#")) {
        System.out.println(aLine);
        continue;
      }
      aLine = aLine.trim();
      int pst = aLine.indexOf("-");
      if (pst < 0) {
        System.out.println();
        continue;
      }
     String key= aLine.substring(0, pst).trim();
     String val=aLine.substring(pst + 1).trim();
     // A value that is not two characters long is replaced by the first file's entry for the
     // uppercased key, which is null when that key is absent.
     if(val.length()!=2) val=iso.get(key.toUpperCase());
     iso.remove(key.toUpperCase());
     System.out.println(key + "-" + val);
    }

    // Entries of the first file that no key of the second file removed are printed with a ##
    // prefix.
    for(Map.Entry<String,String> ent:iso.entrySet()) System.out.println("##"+ent.getKey()+";"+ent.getValue());
  }

}
