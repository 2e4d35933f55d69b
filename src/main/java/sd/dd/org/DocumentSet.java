package sd.dd.org;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.DocumentConfig;
import sd.dd.TemplateDocument;

/**

A document-set consisted one or more documents


*/


public class DocumentSet {
  static Logger LOG=LoggerFactory.getLogger(DocumentSet.class);

  /**
   * Documents are kept in insertion order and duplicates are allowed.
   */
  private ArrayList<TemplateDocument> documents=new ArrayList();

  public DocumentSet(){
  
  }

  public void addDocument(TemplateDocument doc){
    documents.add(doc);
  }

  /**
   * The returned list is the live internal list, so changes by the caller alter this set.
   */
  public ArrayList<TemplateDocument> getDocuments(DocumentConfig config){
    // config is not used; all documents are returned
    return documents;
  }
}
