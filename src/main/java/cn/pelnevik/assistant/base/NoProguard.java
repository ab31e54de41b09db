/*
 * Empty marker interface with no methods; it only tags implementing types.
 */
package cn.pelnevik.assistant.base;

public interface NoProguard {
}
