/*
 * Writes an HTML user-info block for the request's current user: an avatar image, then a paragraph
 * with two button links whose labels come from static per-language string arrays. The arrays are
 * indexed by the context's language index and are shared by every request. They can be replaced
 * through init or reset through initDefaultI18N. render also registers a client-side setup script
 * that shows the button paragraph by its uid-based id. Callers obtain one shared instance through
 * getInstance or GetInstance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;

      public class Block_UserInfo extends CustomizableRenderer implements Renderer {

            /**
             * Holds one label per language index, read by render with ctx.getLangIndex(), so the
             * array must be long enough for every index the context can return; the built-in
             * arrays hold four entries, covering indexes 0 to 3.
             */
            public static String[] EDIT_PROFILE_IMA18 = { "\u4fee\u6539\u5934\u50cf",
                        "\u4fee\u6539\u5934\u50cf",
                        "\u4fee\u6539\u5934\u50cf",
                        "\u4fee\u6539\u5934\u50cf",
                                                   };
    public static String[]  MY_HOME_PAGE  = { "\u6211\u7684\u4e3b\u9875",
                        "\u6211\u7684\u4e3b\u9875",
                        "\u6211\u7684\u4e3b\u9875",
                        "\u6211\u7684\u4e3b\u9875",
                                                   };
    

            /**
             * Render the object into the page writer
             * 
             * 
             * @param pw
             *          the writer
             * @param ctx
             *          the application context
             * @throws IOException
             *              on write error
             */
            @Override
            public void render(PrintWriter pw, ApplicationContext ctx)
            throws IOException {
            // Selects the entry used from both label arrays below.
            int       lid    = ctx.getLangIndex();
            ApplicationUser user   = ctx.getUser();
            // With no user, nothing is written and no client setup is registered, so the block is
            // empty.
            if ( user != null ) {
            
                // The img tag's src comes from UI.img(user).
                pw.print("<div class=\"margin-bottom-30\"><img class=\"img-responsive\" src=\"" );
                pw.print(UI.img(user));
                pw.print("\">");
                // Generate client part
            
                UI.add_client_setup(ctx, "user", "$('#admin-edit-profile-img-" + user.getUid() + "').show()", "uid",  user.getUid());
            
                // This id must match the selector in the setup script registered just above; for
                // uid 42 both use admin-edit-profile-img-42.
                pw.print("<p class=\"need_user\" id=\"admin-edit-profile-img-");
                pw.print(user.getUid());
                pw.print("\"><a class=\"btn btn-xs btn-default\" href=\"");
                // Builds the edit link as context path + "/" + UI.link(user) +
                // "/account/edit/profile/img"; with context "/app" it starts "/app/".
                pw.print(ApplicationConfig.getContext());
                pw.print("/");
                pw.print(UI.link(user));
                pw.print("/account/edit/profile/img\"><i class=\"fa fa-edit\"></i> ");
                pw.print(EDIT_PROFILE_IMA18[lid]);
                pw.print("</a> <a class=\"btn btn-xs btn-default\" href=\"");
                pw.print(ApplicationConfig.getContext());
                pw.print("/");
                pw.print(UI.link(user));
                pw.print("\"><i class=\"fa fa-home\"></i> ");
                pw.print( MY_HOME_PAGE[lid] );
                // Closes the paragraph opened at the edit button and the div opened with the
                // image.
                pw.print("</a></p></div>"      );
            }
            }
         // @END render

      // Initialize internationalization 
      // Load internationalization data
      public static void init(I18N[] iStrings) {
          // Replaces each array with the strings that I18N.Default.getStrings returns for the
          // field's own name as key, passing the built-in text as the default.
          EDIT_PROFILE_IMA18 = I18N.Default.getStrings(iStrings, "EDIT_PROFILE_IMA18", "\u4fee\u6539\u5934\u50cf"); 
          MY_HOME_PAGE = I18N.Default.getStrings(iStrings, "MY_HOME_PAGE", "\u6211\u7684\u4e3b\u9875");
      }
      
      public static void initDefaultI18N() {
          // Restores the same four-entry arrays the fields start with.
          EDIT_PROFILE_IMA18 = new String[] { "\u4fee\u6539\u5934\u50cf",
                          "\u4fee\u6539\u5934\u50cf",
                          "\u4fee\u6539\u5934\u50cf",
                          "\u4fee\u6539\u5934\u50cf",
                                                    };
          MY_HOME_PAGE = new String[] { "\u6211\u7684\u4e3b\u9875",
                                        "\u6211\u7684\u4e3b\u9875",
                                        "\u6211\u7684\u4e3b\u9875",
                                        "\u6211\u7684\u4e3b\u9875",
                                                            };
      }

      /**
       * The instance
       * 
       */
      public static final Block_UserInfo _INSTANCE_ = new Block_UserInfo();

      /**
       * Get the instance
       * 
       * 
       * @param req
       *          the current request
       * @return the shared instance
       */
      public static Block_UserInfo getInstance(HttpServletRequest req) {
         // The request is ignored, so every caller shares one object; this works because render
         // reads only its arguments and the static arrays.
         return _INSTANCE_;
      }
         
      /**
       * Get the instance
       * 
       * 
       * @return the shared instance
       */
      public static Block_UserInfo GetInstance(HttpServletRequest req) {
         // Same shared object as getInstance.
         return _INSTANCE_;
      }

      /**
       * Does nothing; this block has no state to copy.
       * 
       * 
       * @param src
       *          is the source
       * @param dst
       *          is the destination
       */
      public static void COPY(Block_UserInfo src, Block_UserInfo dst) {
      }

      /**
       * Get string presentation
       * 
       * 
       */
      public String asString() {
         // Errors from Renderer.Util.toString are returned as "ERROR : " plus the message instead
         // of being thrown.
         try {
                  return Renderer.Util.toString(this);
         } catch (Exception e) {
            return "ERROR : " + e.getMessage();
         }
      }

      public static void main(String[] args) throws Exception {
         // Prints toString of a fresh instance, not the asString output.
         System.out.println(new Block_UserInfo() .toString());
      }
   }
// @END class Block_UserInfo
