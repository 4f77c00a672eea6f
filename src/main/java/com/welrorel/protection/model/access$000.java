package com.welrorel.protection.model;

/** One frame of a stack trace: class, file, method and line, the line negative when unknown. */
public final class access$000 {
    public final String className;
    public final String fileName;
    public final String methodName;
    public final int lineNumber;

    public access$000(String className, String fileName, String methodName, int lineNumber) {
        this.className = className;
        this.fileName = fileName;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
    }
}
