/*
 * Writes the long mission-statement page as one HTML literal to the supplied writer; the
 * application context is passed in but not read. A single instance created at class load serves
 * all callers through either accessor, which works because the class has no fields. The two string
 * helpers differ: toString always returns an empty string, while asString goes through
 * Renderer.Util and turns any exception into an error message.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutMission implements Renderer {
  

  /**
   * render declares IOException, but PrintWriter.print never throws it; a write failure only sets
   * the writer's error flag, which the caller would have to query with checkError.
   */
  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // This single literal is the whole page. It is printed unescaped, so entities such as &mdash;
    // must stay encoded in source. Curly apostrophes are raw characters, so the writer's character
    // encoding must support them or they will be garbled.
    writer.print("<h4 style=\"color:black\">What’s a local food system?</h4><p>Local food systems are networks of locally-owned farms, small food\nbusinesses, commercial kitchens, warehouses, grocers, and all the people\ninvolved that feed a single region.</p><h4 style=\"color:black\">Why?</h4><p>Because local food is better for everyone involved.\nWe’re certain that better food is a means to a better world. As people get\nmore of their food from local systems&mdash;systems built on caring for the land,\nthe animals and the people in them&mdash;we believe that we’ll see real change.\nIn fact, we already are:</p><h4 style=\"color:black\">Better eating</h4><p>Local food is fresher when it gets to you so, naturally, it tastes better.\nJust-harvested fruits and vegetables are more nutritious, since they don’t\nhang around for days on a truck while their nutrients deteriorate. Local\nfood is actually food&mdash;it’s not comprised of ingredients that read like a\nchemistry textbook. Our local meat, dairy and eggs come from ranchers who\ntreat their animals with respect, giving them ample space to roam and food\nthey’d naturally eat&mdash;raising healthier animals that are also better for us.</p><h4 style=\"color:black\">Local strength</h4><p>From farmers’ markets to urban gardens to the neighborhood butcher shop,\nconversations and relationships are fueled by\nlocal food. Local food systems are generally made up of small,\nlocally-owned businesses, with owners who care about the quality of the\nfoods they’re producing, the people they’re employing and the communities\nthey’re sustaining. Profits are re-invested in the local economy. When\nowners, employees, and customers share a common community, success for one\nis success for all.</p><h4 style=\"color:black\">Care for the environment</h4><p>Our planet is the source of everything we eat. Opting for produce grown\nusing polyculture, without pesticides and chemical fertilizers, means\nsoil isn’t depleted of nutrients or left full of toxins. Avoiding factory\nfarming means saying no to the enormous cesspools of waste it creates.\nEating seafood that’s sustainably caught from nearby waters helps protect\nnatural fish populations and keeps waters free of waste from fish farms.</p><h4 style=\"color:black\">Smarter consumers</h4><p>With just a few giant mega-corporations producing the vast majority of the\nfood in America, it’s pretty hard to ask questions about what we’re eating,\nmuch less get answers. Corporations have long benefitted from, and\ntherefore encouraged, passive consumerism. But more and more, people are\ntaking a closer look at what’s on their plates. So we’re working to\nsupport new food systems that are transparent, built with integrity, and\nrun by folks who are happy to stop and tell you how something was grown\nor made. Local food is traceable, empowering consumers to be more\ninformed about what they’re eating and the choices they’re making.</p><h4 style=\"color:black\">Remembering the culture in agriculture</h4><p>Once upon a time, we humans were intimately involved with every part of the\nfarming process, from planting seeds all the way to ladling veggie stews\nonto our supper plates. Agriculture is at the heart of many of our common\nrituals, our idioms, and the set of unspoken expectations we all have for\nlife’s unfolding cycles. Our exposure to food production makes the natural\nworld, and the land in particular, feel more familiar. When we know our\nfarmers, eat what grows near us, and taste the variations of the seasons,\nwe are reminded and awed by one simple fact: that we live in direct\nconnection to, and by virtue of, the natural world.</p><h4 style=\"color:black\">What it means to be a mission-driven company</h4><p>We’re committed to our mission as the primary goal of our company. When we\nlook at the future of our company, we do not see the pursuit of our mission\nand the profitability of our company to be in conflict at all. In the event\nof a conflict between medium-term financial benefit and long-term success\nof our mission, we will choose the success of the mission. Ultimately, we\nsee financial profit as both a byproduct and enabler of our mission.</p>");
  }
  
  /**
   * Final and eagerly initialized, so Java's class-initialization guarantees make every thread see
   * the same fully built object.
   */
  public static final AboutMission _INSTANCE_ = new AboutMission();
  /**
   * The request argument is not used, so the same object is returned whether the request is a real
   * one or null.
   */
  public static AboutMission getInstance(HttpServletRequest request) { return _INSTANCE_; }
  /**
   * Identical to getInstance apart from the capital letter; callers using either name get the same
   * object.
   */
  public static AboutMission GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  /**
   * Both arguments are ignored; with no fields there is no state to copy, and passing null for
   * either causes no error because neither is dereferenced.
   */
  public static void COPY(AboutMission from, AboutMission to) {
  }
  
  /**
   * Returns "" for every instance, so concatenating or logging this object shows nothing of the
   * page.
   */
  @Override
  public String toString() {
    return "";
  }
  
  /**
   * Unlike toString, this routes through the shared Renderer helper; a failure there is not
   * rethrown but returned as "ERROR : " followed by the exception message.
   */
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  /**
   * Builds a new instance instead of using _INSTANCE_, then prints its empty toString, so the
   * program outputs only a line separator.
   */
  public static void main(String[] args) throws Exception {
    System.out.println(new AboutMission().toString());
  }
  
}
