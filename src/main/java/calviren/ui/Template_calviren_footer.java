package calviren.ui;

public class Template_calviren_footer extends mm.app.ui.TemplateFooter implements mm.servlet.Renderer
{


    public void render(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
/*vrender-b*/
writer.print("<div class=\"footer\" ><div class=\"pull-right\">\n10GB of <strong>250GB</strong> Free.\n</div><div><strong>Copyright</strong> Example Company &copy; 2014-2015\n</div></div>");
/*vrender-e*/
    }

    /*vget-b*/
    public static final Template_calviren_footer _INSTANCE_ = new Template_calviren_footer();
    /**
     * Both factories ignore the request and return the same static instance.
     */
    public static Template_calviren_footer getInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
    public static Template_calviren_footer GetInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
    /*vget-e*/
    /*vcpy-b*/
    public static void COPY(Template_calviren_footer _from,Template_calviren_footer _to){
    }
    /*vcpy-e*/
    /*vstring-b*/
    public String asString(){
        // Any exception from the shared toString helper is turned into an "ERROR : " message
        // instead of being thrown.
        try { return mm.servlet.Renderer.Util.toString(this); }
        catch(Exception exception){ return "ERROR : " + exception.getMessage(); }
    }
    /*vstring-e*/
    /*vmain-b*/
    public static void main(String[] args)
        throws Exception
    {
        System.out.println(new Template_calviren_footer().toString());
    }
    /*vmain-e*/
}
