/*
 * Holds no state or behaviour; its constructor does nothing.
 */
package sd.dd.org;

public class Project {

  public Project(){
  
  }
}
