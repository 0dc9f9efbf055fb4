/*
 * Declares only a three-callback listener for transfer progress, completion and awaiting the
 * server reply.
 */
package com.melvozo.teacher.common.util.file;

public class FileUploaderHttpHelper {

    public interface ProgressListener {

        void transferred(long num);

        void completed();

        void waitServerResponse();
    }
}
