package web;

/** A web page screen's helper slot; the post page keeps one but gives it no work. */
public class WebHelper {
}
