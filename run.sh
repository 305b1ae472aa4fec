#!/bin/sh
# Starts the Eclipse IDE workbench (target/plugins) with this plug-in (target/*.jar), built first with
# `mvn -B package -DskipTests`. Needs DISPLAY (e.g. Xvfb). With PROXY_PORT set, Eclipse's HTTP proxy
# (which the plug-in's requests follow) is 127.0.0.1:PROXY_PORT, e.g. the feedback service stand-in.
P=$PWD/target/plugins; T=${T:-$PWD/target/run}; B=$P/org.apache.batik.css
rm -rf $T; mkdir -p $T/configuration $B/META-INF
cat > $B/META-INF/MANIFEST.MF <<M
Manifest-Version: 1.0
Bundle-ManifestVersion: 2
Bundle-SymbolicName: org.apache.batik.css
Bundle-Version: 1.19
Bundle-ClassPath: $(cd $B; ls *.jar | paste -sd,)
Export-Package: org.apache.batik.css.parser,org.w3c.css.sac;version=1.3,org.w3c.css.sac.helpers;version=1.3
M
L=$(for f in $P/* $PWD/target/*.jar; do case ${f##*/} in org.eclipse.osgi.jar) continue;; org.apache.felix.scr.jar|org.eclipse.equinox.common.jar|org.eclipse.equinox.event.jar) s=@2:start;; org.eclipse.core.runtime.jar) s=@start;; *) s=;; esac; echo reference:file:$f$s; done | paste -sd,)
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\n' "$L" > $T/configuration/config.ini
[ -n "$PROXY_PORT" ] && printf 'org.eclipse.core.net/%s\n' proxiesEnabled=true systemProxiesEnabled=false \
	proxyData/HTTP/host=127.0.0.1 proxyData/HTTP/port=$PROXY_PORT > $T/proxy.ini && set -- -pluginCustomization $T/proxy.ini "$@"
exec java -cp $P/org.eclipse.osgi.jar org.eclipse.core.runtime.adaptor.EclipseStarter -configuration $T/configuration -data $T/workspace -nosplash -consoleLog "$@"
