package sd.dd.org;

import java.util.ArrayList;

/**

A department manages one or more document-sets


*/


public class Department {

  /**
   * Starts empty and nothing here adds to it, so every instance holds no document-sets.
   */
  private ArrayList<DocumentSet> docsets=new ArrayList();

  public Department(){
  
  }
}
