package cert.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * Index of CA certificates keyed by subject principal, so findByIssuerAndSignature can look up
 * candidates by a certificate's issuer principal.
 */
public final class IssuerCertIndex implements TrustRootIndex
{
    public final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IssuerCertIndex && Objects.equals(((IssuerCertIndex)other).issuersByPrincipal, this.issuersByPrincipal)) {
                return true;
            }
            return false;
        }
        return true;
    }

    // Returns the first indexed certificate whose public key verifies the given certificate, or null.
    @Override
    public X509Certificate findByIssuerAndSignature(final X509Certificate subject) {
        final X500Principal issuerPrincipal = subject.getIssuerX500Principal();
        final Set<X509Certificate> candidates = this.issuersByPrincipal.get(issuerPrincipal);
        if (candidates == null) {
            return null;
        }
        // Several CAs may share one subject name; candidates are tried in insertion order and the
        // first whose key verifies the signature wins.
        for (final X509Certificate issuerCert : candidates) {
            try {
                subject.verify(issuerCert.getPublicKey());
                return issuerCert;
            }
            catch (Exception ex) {
                // not signed by this candidate, try the next one
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }

    /**
     * Equal certificates collapse into one set entry. No arguments gives an empty index, where
     * findByIssuerAndSignature always returns null.
     */
    public IssuerCertIndex(final X509Certificate... caCerts) {
        final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap<X500Principal, Set<X509Certificate>>();
        for (final X509Certificate caCert : caCerts) {
            final X500Principal subjectDN = caCert.getSubjectX500Principal();
            Set<X509Certificate> set;
            if ((set = issuersByPrincipal.get(subjectDN)) == null) {
                set = new LinkedHashSet<X509Certificate>();
                issuersByPrincipal.put(subjectDN, set);
            }
            set.add(caCert);
        }
        this.issuersByPrincipal = issuersByPrincipal;
    }
}
