/*
 * Looks up a DataModel by id; getModel hands one to sections built from tree nodes.
 */
package sd.qa;

public interface DataModelProvider {
  public DataModel getModel(String id);
}
