package cert.trust;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued a given certificate.
 */
public interface CertFinder {
    X509Certificate findIssuer(X509Certificate subject);
}
