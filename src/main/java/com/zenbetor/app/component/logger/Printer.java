/*
 * Declares the logging entry points, including JSON, XML and raw priority-tagged messages, plus
 * methods to add a log adapter and to remove them all; t returns a Printer, so calls can chain.
 */
package com.zenbetor.app.component.logger;

/**
 * Printer 接口
 */
public interface Printer {

    Printer t(String tag);

    void d(String message);

    void d(Object object);

    void e(String message);

    void w(String message);

    void i(String message);

    void v(String message);

    void wtf(String message);

    void json(String json);

    void json(int jsonIndent, String tag, String jsonContent);

    void xml(String content);

    void log(int priority, String tag, String message);

    void clearLogAdapters();

    void addAdapter(LogAdapter adapter);
}
