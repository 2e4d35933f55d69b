package sd.dd.org;

import java.util.ArrayList;

/**

A company consisted of one or more departments. Each department manages one or a group of document-sets


*/


public class Company {

  /**
   * The list is created empty and only exposed through getDepartments, so callers add departments
   * by mutating it.
   */
  private ArrayList<Department> departments=new ArrayList();

  public Company(){
  
  }

  public ArrayList<Department> getDepartments(){
    return departments;
  }

}
