/*
 * Renders a canvas and inline script that let the user mark a rectangle over imgUrl, copy it to a
 * new canvas, POST it as a JPEG data URL and then leave. The image's load sizes the canvas, mouse
 * events build the rectangle, and Save sends the crop.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Crops an image in the browser: the user drags a rectangle over imgUrl, and Save posts the
 * cropped part as a JPEG data URL (the request body) to crop_img_save_url, then goes to
 * redirect_url.
 */
public class ImageCropper implements Renderer {

	public String imgUrl;
	public String crop_img_save_url;
	public String redirect_url;
	/** Sent without the page template. */
	public boolean no_default_template;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// The query string from mm.spring.UI.csrf_action rides on the URL; the request body holds
		// only the data URL.
		String save = ApplicationConfig.getContext() + "/" + crop_img_save_url + "?" + mm.spring.UI.csrf_action(ctx);
		// A null redirect_url sends the browser to the context root once the POST completes.
		String back = ApplicationConfig.getContext() + "/" + (redirect_url == null ? "" : redirect_url);
		// pos() scales mouse positions from displayed to image pixels: a 1000-pixel-wide image
		// shown 500 pixels wide maps a click 100 pixels from the left to x=200. min and abs keep
		// the rectangle's width and height positive whichever way the user drags. A selection of 1
		// pixel or less either way counts as none, and the whole image is sent.
		out.print("<div id=\"image_cropper\"><canvas id=\"crop_canvas\" style=\"max-width:100%;cursor:crosshair\"></canvas>"
				+ "<p><button type=\"button\" class=\"btn btn-primary\" id=\"crop_save\">Save</button></p></div>\n<script>\n(function(){\n"
				+ "var c=document.getElementById('crop_canvas'),g=c.getContext('2d'),img=new Image(),r=null,s=null;\n"
				+ "function pos(e){var b=c.getBoundingClientRect();return {x:(e.clientX-b.left)*c.width/b.width,y:(e.clientY-b.top)*c.height/b.height};}\n"
				+ "function draw(){g.drawImage(img,0,0);if(r){g.strokeStyle='#f00';g.lineWidth=2;g.strokeRect(r.x,r.y,r.w,r.h);}}\n"
				+ "img.onload=function(){c.width=img.width;c.height=img.height;draw();};\n"
				+ "c.onmousedown=function(e){s=pos(e);r=null;};\n"
				+ "c.onmousemove=function(e){if(!s)return;var p=pos(e);r={x:Math.min(s.x,p.x),y:Math.min(s.y,p.y),w:Math.abs(p.x-s.x),h:Math.abs(p.y-s.y)};draw();};\n"
				+ "c.onmouseup=function(){s=null;};\n"
				+ "document.getElementById('crop_save').onclick=function(){\n"
				+ "var q=r&&r.w>1&&r.h>1?r:{x:0,y:0,w:img.width,h:img.height},o=document.createElement('canvas');\n"
				+ "o.width=q.w;o.height=q.h;o.getContext('2d').drawImage(img,q.x,q.y,q.w,q.h,0,0,q.w,q.h);\n"
				+ "var x=new XMLHttpRequest();x.open('POST','");
		out.print(Misc.html(save));
		out.print("');x.setRequestHeader('Content-Type','text/plain');\nx.onload=function(){window.location.href='");
		out.print(Misc.html(back));
		out.print("';};\nx.send(o.toDataURL('image/jpeg'));};\nimg.src='");
		out.print(Misc.html(imgUrl));
		out.print("';\n})();\n</script>");
	}
}
