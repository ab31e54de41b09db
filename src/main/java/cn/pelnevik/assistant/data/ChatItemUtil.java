/*
 * Declares an empty class with no fields or methods.
 */
package cn.pelnevik.assistant.data;

public class ChatItemUtil {
}
