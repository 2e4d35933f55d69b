package sd.model;

import java.util.HashMap;
import java.util.Map;

/**
Manage Models
*/


public class ModelManager {
  /**
   * Filled by put, keyed by model id; a second model with the same id replaces the first.
   */
  private static Map<String, Model> MODELS=new HashMap();

  // lookup is not implemented; always returns null
  public static Model getModel(String _id) {
    return null;
  }

  public static void put(Model model){
    // Reads the id before storing, so a null model throws NullPointerException here.
    MODELS.put(model.getId(), model);
  }
}
