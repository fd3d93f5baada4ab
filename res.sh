# Build step (generate-sources), run as `bash res.sh BUILD_DIR`: unpacks the AARs (classes into classes/, res/ for aapt),
# runs aapt to make the resource table and the libraries' R classes, writes Robolectric's config, and prepares what the
# stand-in server (stubs/server) needs: a self-signed certificate with a hosts file, and the CDN package from npm.
set -e
top=$(cd "$(dirname "$0")"; pwd)
cd "${1:-target}"
rm -rf aar generated-sources/r; mkdir -p aar classes generated-sources/r test-classes/com/android/tools
S=""; P=""
for a in aars/*.aar; do n=$(basename $a .aar); unzip -qo $a -d aar/$n
  [ -f aar/$n/classes.jar ] && unzip -qo aar/$n/classes.jar -d classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d aar/$n/res ]; then sed -i 's/<id name=/<item type="id" name=/' aar/$n/res/values/values.xml 2>/dev/null || true
    S="$S -S aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/$n/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M $top/src/main/AndroidManifest.xml -S $top/src/main/res $S -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -A $top/src/main/assets -J generated-sources/r -F resources.ap_
# The app's R is src/main/java/.../R.java; res/values/public.xml pins the resources to its values.
rm -f generated-sources/r/com/fenroro/flagface/flags/face/paint/flageditor/flagframe/R.java
printf 'android_resource_apk=%s\nandroid_merged_assets=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fenroro.flagface.flags.face.paint.flageditor.flagframe\n' "$PWD/resources.ap_" "$top/src/main/assets" "$top/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
hosts="app-host.example cdn.jsdelivr.net policy-host.example"
if [ ! -f tls/ts.p12 ]; then mkdir -p tls; (cd tls
  keytool -genkeypair -alias s -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-host.example -ext SAN=$(echo dns:${hosts// /,dns:}) -keystore ks.p12 -storetype PKCS12 -storepass changeit -noprompt
  keytool -exportcert -alias s -keystore ks.p12 -storepass changeit -file c.crt
  keytool -importcert -alias s -file c.crt -keystore ts.p12 -storetype PKCS12 -storepass changeit -noprompt
  echo "127.0.$((RANDOM % 250 + 1)).1 $hosts" > hosts) >/dev/null 2>&1; fi
if [ ! -d cdn/package/dist ]; then mkdir -p cdn; (cd cdn && npm pack -q country-flag-emoji-json@2.0.0 >/dev/null 2>&1 && tar xzf country-flag-emoji-json-2.0.0.tgz) || echo "npm: country-flag-emoji-json not fetched"; fi
