#!/usr/bin/env bash
# For the backend stand-in (backend.py): makes a TLS certificate for the app's fixed hosts, and a
# trust store holding it for the JVM that runs the app (javax.net.ssl.trustStore, password
# stand-in), in the folder given. Maven runs it before it starts the stand-in.
set -euo pipefail
dir="$1"
rm -rf "$dir"
mkdir -p "$dir"
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=restaurant-backend.example \
    -addext "subjectAltName=DNS:restaurant-backend.example,DNS:api.example" \
    -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias backend -file "$dir/cert.pem" \
    -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass stand-in
