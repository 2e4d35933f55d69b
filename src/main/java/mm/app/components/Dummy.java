/*
 * Empty package-private class, declaring no fields, constructors or methods.
 */
package mm.app.components;

class Dummy {
}
