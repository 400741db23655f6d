/*
 * An empty abstract base that declares nothing, so subclasses add all behaviour.
 */
package app.util.text;

public abstract class TextBase {
}
