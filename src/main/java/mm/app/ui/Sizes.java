/*
 * Reads a UTF-8 text stream line by line and hands the same reader to _init whenever a line
 * holding only "#" appears. PAPER and CANVAS are static tables of Size entries, each with a width,
 * a height and a cost.
 */
package mm.app.ui;

public class Sizes
{
  static public class Size
  {
    int width;
    int height;
    float cost;
  }

  static public Size[] PAPER;
  static public Size[] CANVAS;

  static private void _init(java.io.BufferedReader br) throws java.io.IOException
  {
  }

  static public void init(java.io.InputStream is) throws java.io.IOException
  {
    java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(is,"UTF-8"));

    String line;
    String previous = null;

    // a line holding only "#" starts a section
    while((line=br.readLine()) != null)
    {
      // Whitespace around the "#" is ignored; because _init reads from the same reader, any lines
      // it consumes are not seen by this loop.
      if(line.trim().equals("#"))
      {
        _init(br);
      }
    }

    return;
  }
}
