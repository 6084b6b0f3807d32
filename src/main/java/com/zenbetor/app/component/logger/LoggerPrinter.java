/*
 * Central Printer: each level method, as well as json() and xml(), ends in log(). log() swaps in a
 * one-shot per-thread tag set by t() and hands the entry to every registered adapter whose
 * isLoggable accepts it. json() and xml() first re-indent their input and fall back to the raw
 * text when parsing fails. log(), addAdapter() and clearLogAdapters() share the object's lock, so
 * the adapter list cannot change during a fan-out.
 */
package com.zenbetor.app.component.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Printer: hands every entry to all adapters that accept it.
 */
class LoggerPrinter implements Printer {

    private static final int JSON_INDENT = 2;
    /**
     * One-shot tag per thread: t() stores it, and the next log() on the same thread takes it,
     * removes it and uses it in place of the tag argument. t("Net").d("x") logs under "Net"; a
     * d("y") after that logs with a null tag.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any pending one-shot tag in place.
        if (tag != null) localTag.set(tag);
        return this;
    }

    @Override
    public void d(String message) {
        log(Log.DEBUG, null, message);
    }

    @Override
    public void d(Object object) {
        String text;
        // Object arrays go through deepToString so nested arrays show their contents: an array
        // holding 1 and an array of 2 and 3 prints as [1, [2, 3]].
        if (object == null) text = "null";
        else if (object instanceof Object[]) text = Arrays.deepToString((Object[]) object);
        else text = object.toString();
        log(Log.DEBUG, null, text);
    }

    @Override
    public void e(String message) {
        log(Log.ERROR, null, message);
    }

    @Override
    public void w(String message) {
        log(Log.WARN, null, message);
    }

    @Override
    public void i(String message) {
        log(Log.INFO, null, message);
    }

    @Override
    public void v(String message) {
        log(Log.VERBOSE, null, message);
    }

    @Override
    public void wtf(String message) {
        log(Log.ASSERT, null, message);
    }

    @Override
    public void json(String json) {
        json(Log.DEBUG, null, json);
    }

    /** The first argument is the priority the entry is logged at. */
    @Override
    public void json(int priority, String tag, String json) {
        // Null becomes empty. After trimming, only text that starts with { or [ is parsed, and it
        // is re-printed with a two-space indent; any other text, or text that fails to parse, is
        // logged trimmed.
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) text = new JSONObject(text).toString(JSON_INDENT);
            else if (text.startsWith("[")) text = new JSONArray(text).toString(JSON_INDENT);
        } catch (JSONException e) {
            // Not valid JSON: logged as given.
        }
        log(priority, tag, text);
    }

    @Override
    public void xml(String content) {
        String text = content == null ? "" : content;
        // An identity Transformer re-serializes the input with indentation turned on; any
        // exception, such as one from malformed XML, keeps the original text.
        try {
            Source input = new StreamSource(new StringReader(text));
            StreamResult output = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(input, output);
            text = output.getWriter().toString();
        } catch (Exception e) {
            // Not valid XML: logged as given.
        }
        log(Log.DEBUG, null, text);
    }

    @Override
    public synchronized void log(int priority, String tag, String message) {
        // The calling thread's one-shot tag is read and removed before the loop, so it applies to
        // this entry only.
        String onceTag = localTag.get();
        if (onceTag != null) {
            localTag.remove();
            tag = onceTag;
        }
        // The lock is held for the whole fan-out, so adapters run one after another on the
        // caller's thread and entries from different threads do not interleave.
        for (LogAdapter adapter : logAdapters) {
            // Adapters get "" instead of a null message, but the tag can still be null. An adapter
            // added twice receives each entry twice.
            if (adapter.isLoggable(priority, tag)) adapter.log(priority, tag, message == null ? "" : message);
        }
    }

    @Override
    public synchronized void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public synchronized void addAdapter(LogAdapter adapter) {
        // Null is ignored, and duplicates are not checked.
        if (adapter != null) logAdapters.add(adapter);
    }
}
