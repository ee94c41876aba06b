/*
 * Package-private, mutable bag of orbital working values with no methods; any class in this
 * package reads and writes its fields directly.
 */
package ValriNex.Prediction;

public class DeepArg { 
    double eosq;
    double sinio;
    double cosio;
    double betao; 
    double aodp; 
    double theta2;
    double sing;
    double cosg;
    double betao2;
    double xmdot; 
    double omgdot; 
    double xnodot;
    double xnodp;
    double xll; 
    double omgadf;
    double xnode;
    double em;
    double xinc; 
    double xn; 
    double t; 
    double ds50;
}
