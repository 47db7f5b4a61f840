/*
 * Makes each BaseStateCallbacks operation it overrides fail with one UnsupportedOperationException
 * built from the constructor's message.
 */
package app.ui;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedStateHolder extends BaseStateCallbacks {
   /**
    * One instance is thrown every time, so its stack trace shows where this holder was built, not
    * where the failing call was made.
    */
   private final UnsupportedOperationException exception;
   public UnsupportedStateHolder(String message) {
      this.exception = new UnsupportedOperationException(message);
   }

   @Override
   public void connect() {
      throw this.exception;
   }

   @Override
   public void execute(BaseStateCallbacks.StateCallback callback) {
      throw this.exception;
   }

   @Override
   public void disconnect() {
      throw this.exception;
   }

   @Override
   public void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      throw this.exception;
   }

   @Override
   public void executeRequest(BaseStateCallbacks.StateCallback callback) {
      throw this.exception;
   }
}
