/*
 * Renders and binds a one-file upload form. The multipart form posts back to the current path with
 * the query string from mm.spring.UI.csrf_action, and the binding methods read the submit button
 * and the file field from the request. A controller can set validation_error, success_message,
 * message or _ERRORS_ before render, which shows them above the file input.
 */
package jalvilia.ui;

import java.io.IOException;

import mm.servlet.Renderer;

public class GenericUploadForm implements mm.servlet.Renderer {
  public String validation_error,
   success_message,
   message,
   file,
   btn_submit;
public String getFile(){
return file;
}
public void setFile(String file){
this.file= file;
}
public transient org.springframework.validation.Errors _ERRORS_;private final String _err_(mm.application.ApplicationContext context,String name){return  mm.spring.Support.error(context,_ERRORS_,name);}public static String[] FILE = {"File","File","File","File"},
UPLOAD = {"Upload","Upload","Upload","Upload"};

public void render(java.io.PrintWriter out,mm.application.ApplicationContext context) throws IOException{
// The multipart/form-data encoding is what makes the browser send file contents. The action starts
// with "?", so the post targets the current path with only the csrf_action string as its query.
final int index=context.getLangIndex();out.print("<form method=post id='generic_upload_form' enctype=\"multipart/form-data\" class=\"form-horizontal\" action='?");
out.print(mm.spring.UI.csrf_action(context));
out.print("'>");
if(!mm.util.Validator.empty(validation_error)){
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(validation_error));
out.print("</div></div>");

}
if(!mm.util.Validator.empty(success_message)){
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(success_message));
out.print("</div></div>");

}if(!mm.util.Validator.empty(message)){
out.print(mm.util.Misc.html(message));
}
out.print("\n<div class='form-group row ");

// The field error is looked up once, then drives both the has-error class and the help block under
// the input.
String e_d_file=_err_(context,"file");if(!mm.util.Validator.empty(e_d_file)){

out.print("has-error");

}out.print("'><label class=\"col-md-2 control-label\" for=\"id_file\">");
out.print(FILE[index]);
// The input has no value attribute, because browsers do not let a page preset a file input, so
// file is never echoed back.
out.print("\n</label><div class=\"col-md-10\" ><input type=\"file\" id=id_file\nname=\"file\" />");
if(!mm.util.Validator.empty(e_d_file)){
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html(e_d_file));
out.print("</p>");

}out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(UPLOAD[index]);
out.print("</button> </div></div>\n");

out.print(Renderer.Util.ts(context));

out.print("</form>");
}
 public static void init(mm.util.I18N[] array){
FILE = mm.util.I18N.Default.getStrings(array,"FILE","File");
UPLOAD = mm.util.I18N.Default.getStrings(array,"UPLOAD","Upload");

}
/**
 * Binds without checking the request. GetInstance does the same reads only when
 * Renderer.Util.isSubmit holds.
 */
public static GenericUploadForm getInstance(javax.servlet.http.HttpServletRequest request){
  final GenericUploadForm form=new GenericUploadForm();

    form.btn_submit=request.getParameter("btn_submit");
form.file=request.getParameter("file");
return form;
}
public static GenericUploadForm GetInstance(javax.servlet.http.HttpServletRequest request){
  final GenericUploadForm form=new GenericUploadForm();
 if(Renderer.Util.isSubmit(request)){
    form.btn_submit=request.getParameter("btn_submit");
form.file=request.getParameter("file");
}
return form;
}
/**
 * Copies all five string fields but not _ERRORS_.
 */
public static void COPY(GenericUploadForm Source,GenericUploadForm Target){
 Target.validation_error=Source.validation_error;
 Target.success_message=Source.success_message;
 Target.message=Source.message;
 Target.file=Source.file;
 Target.btn_submit=Source.btn_submit;
}
/**
 * Lists only the request-bound fields and leaves out the three messages.
 */
public String toString(){
 return "btn_submit="+btn_submit+"\nfile="+file+"\n";
}

   public String asString() {try{return Util.toString(this);} catch(Exception e){return "ERROR : "+e.getMessage();}}

 public static void main(String[] args)  throws Exception {
   System.out.println((new GenericUploadForm()).toString());
  }// end main
}
